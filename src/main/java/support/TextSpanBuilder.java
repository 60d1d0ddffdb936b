/*
 * Serves several unrelated jobs through five shared Object fields whose meaning depends on which
 * constructor built the instance. The jobs are a websocket client that wires a connection, channel
 * registry and session manager; a builder for a balanced red-black map from a sorted key list; a
 * lookup of installed browser packages; a timed-text cue source over a node tree with sorted event
 * times; and a host bridge holding a channel API and lazily made callbacks. Each method casts the
 * fields to the types its matching constructor stored, so it must only be called on an instance
 * made that way or the casts fail. The static build method drives the tree role by calling
 * appendNode, which in turn calls buildSubtree.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import bridge.BridgeCodec;
import bridge.ChannelApi;
import bridge.CodecAdapter;
import bridge.ObjectRegistrar;
import bridge.ProxyCallbacks;

import browser.BrowserPackages;

import browserfilter.BrowserDefaults;
import browserfilter.ResolveFilter;

import channel.ChannelRegistry;

import checks.NullChecks;

import collections.EmptyCollections;
import collections.IterableSequence;

import connection.Connection;

import cue.CaptionCue;
import cue.CaptionCueBuilder;

import cues.TimedCues;

import factory.ConnectionFactory;

import functions.PackageManagerFunction;

import keys.KeyConverter;

import messaging.CallbackHandler;
import messaging.HostMessenger;

import options.ClientEventHandler;
import options.ClientOptions;

import sequences.ChainedSequence;
import sequences.SequenceIterator;

import session.SessionManager;

import sortedmap.BalancedTreeMap;
import sortedmap.BitPattern;
import sortedmap.BlackNode;
import sortedmap.Converters;
import sortedmap.EmptyNode;
import sortedmap.Node;
import sortedmap.RedNode;
import sortedmap.ValueNode;

import state.LinkState;

import timedtext.Region;
import timedtext.RemovalSpan;
import timedtext.TimedNode;

import util.SortedArrays;

import websocket.ConnectionTask;
import websocket.SocketConnection;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The TimedCues methods findIndexOf, size, getValueAt and buildSpannedEntries only work on
 * instances built by the timed-text constructor.
 */
public final class TextSpanBuilder implements TimedCues {
    /**
     * Holds the client options, the key list, the timed-text root or the host messenger, depending
     * on the constructor.
     */
    public final Object messenger;
    /**
     * Holds the socket connection, the key converter, the sorted event-time array or the bridge
     * channel API; it is final, so the role is fixed once assigned.
     */
    public final Object channel;
    /**
     * Holds the channel registry, the tree root, the region map or cached proxy callbacks;
     * resolveBrowserPackages reads it as a preset set of packages.
     */
    public Object resolvedBrowsers;
    /**
     * Holds the connection factory, the key-to-value map, the read-only style map or the Android
     * context used by runOnUiThread2.
     */
    public Object context;
    /**
     * Holds the session manager, the last appended tree node, the image map or the registrar.
     */
    public Object pendingData;

    /**
     * Rejects an empty key before anything connects. It then creates a connection only if the
     * factory has none, and binds the registry and session manager to that connection.
     */
    public TextSpanBuilder(String apiKey, ClientOptions options) {
        ConnectionFactory factory = new ConnectionFactory();
        if (apiKey == null || apiKey.length() == 0) {
            throw new IllegalArgumentException("API Key cannot be null or empty");
        }
        this.messenger = options;
        this.context = factory;
        ClientEventHandler handler = new ClientEventHandler(this);

        synchronized (factory) {
            if (factory.connection == null) {
                try {
                    // The options turn the key into the URL; a malformed URL surfaces as
                    // IllegalArgumentException with the URISyntaxException as its cause.
                    factory.connection = new SocketConnection(options.buildUrl(apiKey), options.activityTimeout, options.pongTimeout, options.maxReconnectAttempts, options.maxReconnectGap, options.proxy, handler, factory);
                } catch (URISyntaxException e) {
                    throw new IllegalArgumentException("Failed to initialise connection", e);
                }
            }
            this.channel = factory.connection;
        }

        // The registry and session manager are created only after the channel field holds the
        // connection they depend on.
        this.resolvedBrowsers = factory.createChannelManager();
        this.pendingData = new SessionManager((SocketConnection) this.channel, factory);

        Object connection = this.channel;
        ChannelRegistry registry = (ChannelRegistry) this.resolvedBrowsers;
        if (connection == null) {
            registry.getClass();
            throw new IllegalArgumentException("Cannot construct ChannelManager with a null connection");
        }

        // Rebinding removes the registry from the CONNECTED listener set of any earlier
        // connection, so only the new connection notifies it.
        Connection previous = registry.connection;
        LinkState connected = LinkState.CONNECTED;
        if (previous != null) {
            ((Set) ((SocketConnection) previous).listenersByState.get(connected)).remove(registry);
        }

        registry.connection = (Connection) connection;
        ((SocketConnection) connection).addListener(connected, registry);
    }

    /**
     * Sorts the caller's list in place; the builder sees the sorted order because it holds the
     * same list object. Positions come from the running size, so keys are consumed from the end of
     * the list toward the start. Each bit yields one black spine node whose right child is a
     * complete subtree of 2^bit - 1 keys, and a set bit adds a red node for the next lower block.
     */
    public static BalancedTreeMap build(List list, Map map, Comparator comparator) {
        TextSpanBuilder builder = new TextSpanBuilder(list, map);
        Collections.sort(list, comparator);
        // The tree is assembled from the binary digits of the list size, highest digit first.
        BitPattern pattern = new BitPattern(list.size());
        int bit = pattern.length - 1;
        int size = list.size();
        while (bit >= 0) {
            boolean bitClear = (pattern.bits & 1 << bit) == 0L;
            int chunk = (int) Math.pow(2.0, bit);
            bit--;
            size -= chunk;
            builder.appendNode(2, chunk, size);
            if (bitClear) {
                continue;
            }
            size -= chunk;
            builder.appendNode(1, chunk, size);
        }
        // The first appended node is the root; an empty list leaves it null, so the map wraps
        // EmptyNode.INSTANCE.
        Node root = (ValueNode) builder.resolvedBrowsers;
        return new BalancedTreeMap(root == null ? EmptyNode.INSTANCE : root, comparator);
    }

    /**
     * Writes type, message and full stack trace as a single error entry under the
     * WebChromeClientImpl tag.
     */
    public static void logError(Throwable e) {
        StringBuilder builder = new StringBuilder();
        String msg = e.getClass().getSimpleName() + ", Message: " + e.getMessage() + ", Stacktrace: " + Log.getStackTraceString(e);
        Log.e("WebChromeClientImpl", builder.append(msg).toString());
    }

    /**
     * Builds an all-black subtree recursively: the middle key becomes the node and each half
     * becomes a child. Both halves get mid keys, so exactly size keys are used only when size is
     * odd, and appendNode passes 2^k - 1. For example, size 3 from index 4 puts key 5 at the top
     * with keys 4 and 6 as leaves.
     */
    public final Node buildSubtree(int startIndex, int size) {
        if (size == 0) {
            return EmptyNode.INSTANCE;
        } else {
            Map map = (Map) this.context;
            KeyConverter converter = (KeyConverter) this.channel;
            List items = (List) this.messenger;
            int mid;
            if (size == 1) {
                Object key = items.get(startIndex);
                // getClass() only forces a null check on the converter; the value is read straight
                // from the map by key.
                converter.getClass();
                Object value = map.get(key);
                return new BlackNode(key, value, (Node) null, (Node) null);
            } else {
                mid = size / 2;
                int leftStart = startIndex;
                size = mid;
                startIndex = leftStart + mid;
                Node left = this.buildSubtree(leftStart, size);
                Node right = this.buildSubtree(startIndex + 1, size);
                Object key = items.get(startIndex);
                converter.getClass();
                Object value = map.get(key);
                return new BlackNode(key, value, left, right);
            }
        }
    }

    /**
     * Makes one spine node for the key at startIndex, with the next subtreeSize - 1 keys as its
     * complete right subtree; type 1 gives red and any other type black. For example, subtreeSize
     * 4 and startIndex 3 give key 3 over a right subtree of keys 4 to 6 rooted at key 5.
     */
    public final void appendNode(int type, int subtreeSize, int startIndex) {
        Node right = this.buildSubtree(startIndex + 1, subtreeSize - 1);
        Object key = ((List) this.messenger).get(startIndex);
        Map map = (Map) this.context;
        KeyConverter converter = (KeyConverter) this.channel;
        Node node = null;
        if (type == 1) {
            converter.getClass();
            Object value = map.get(key);
            node = new RedNode(key, value, (Node) null, right);
        } else {
            converter.getClass();
            Object value = map.get(key);
            node = new BlackNode(key, value, (Node) null, right);
        }

        ValueNode branch = (ValueNode) node;
        // The first node becomes the root; each later node is attached to the previously appended
        // one, which pendingData tracks.
        if ((ValueNode) this.resolvedBrowsers == null) {
            this.resolvedBrowsers = branch;
        } else {
            ((ValueNode) this.pendingData).attach(branch);
        }

        this.pendingData = branch;
    }

    /**
     * The root and last-node fields start null, which appendNode relies on to recognise its first
     * node.
     */
    public TextSpanBuilder(List items, Map map) {
        KeyConverter identity = Converters.IDENTITY;
        this.messenger = items;
        this.context = map;
        this.channel = identity;
    }

    /**
     * State is read before queueing, so calls made while the connection is DISCONNECTING or
     * DISCONNECTED queue no ConnectionTask.
     */
    public final void disconnectIfConnected() {
        if (((SocketConnection) this.channel).state != LinkState.DISCONNECTING && ((SocketConnection) this.channel).state != LinkState.DISCONNECTED) {
            SocketConnection connection = (SocketConnection) this.channel;
            connection.getClass();
            ConnectionTask task = new ConnectionTask(connection, 0);
            connection.dispatcher.queue(task);
        }
    }

    /**
     * Returns the preset set if one is held. Otherwise it asks the PackageManager which activities
     * handle a browsable VIEW of an http URI, keeps the matches that ResolveFilter accepts, and
     * maps each match to a package.
     */
    public final BrowserPackages resolveBrowserPackages(Context context) {
        NullChecks.checkParameter(context, "context");
        BrowserPackages packages;
        if (this.resolvedBrowsers != null) {
            packages = new BrowserPackages((Set) this.resolvedBrowsers);
        } else {
            Set defaults = BrowserDefaults.DEFAULTS;
            Uri uri = Uri.parse("http://");
            Intent intent = (new Intent("android.intent.action.VIEW", uri)).addCategory("android.intent.category.BROWSABLE");
            NullChecks.checkExpression(intent, "Intent(ACTION_VIEW, Uri.…ntent.CATEGORY_BROWSABLE)");
            PackageManager pm = context.getPackageManager();
            NullChecks.checkExpression(pm, "pm");
            // PackageManager.MATCH_ALL exists from API 23; older versions use MATCH_DEFAULT_ONLY.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : PackageManager.MATCH_DEFAULT_ONLY;
            List<ResolveInfo> activities;
            String expression;
            // From API 33 the query takes a ResolveInfoFlags object; older levels use the int-flag
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activities = pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flag));
                expression = "{\n            pm.queryIn…)\n            )\n        }";
            } else {
                activities = pm.queryIntentActivities(intent, flag);

                expression = "{\n            pm.queryIn…s(intent, flag)\n        }";
            }

            NullChecks.checkExpression(activities, expression);
            // The chained sequences are lazy, so filtering and mapping happen only as the iterator
            // pulls elements.
            IterableSequence source = new IterableSequence(activities, 0);
            ChainedSequence wrapped = new ChainedSequence(source);
            ResolveFilter filter = ResolveFilter.INSTANCE;
            ChainedSequence filtered = new ChainedSequence(wrapped, filter);
            PackageManagerFunction toPackage = new PackageManagerFunction(pm, 3);
            ChainedSequence mapped = new ChainedSequence(filtered, toPackage);
            SequenceIterator iter = new SequenceIterator(mapped);
            // No match returns the shared empty set and one match returns a singleton; otherwise a
            // LinkedHashSet drops duplicate packages and keeps query order.
            if (!iter.hasNext()) {
                return new BrowserPackages(EmptyCollections.SET);
            }

            Object first = iter.next();
            if (!iter.hasNext()) {
                Set single = Collections.singleton(first);
                NullChecks.checkExpression(single, "singleton(...)");
                return new BrowserPackages(single);
            }

            Set all = new LinkedHashSet();
            all.add(first);

            do {
                all.add(iter.next());
            } while (iter.hasNext());

            packages = new BrowserPackages(all);
        }

        return packages;
    }

    @Override
    public final int findIndexOf(long value) {
        long[] offset = (long[]) this.channel;
        int index = SortedArrays.ceilingIndex(offset, value, false);
        return index >= offset.length ? -1 : index;
    }

    @Override
    public final List buildSpannedEntries(long startPosition) {
        TimedNode trie = (TimedNode) this.messenger;
        trie.getClass();
        ArrayList images = new ArrayList();
        trie.collectImages(startPosition, trie.regionId, images);
        TreeMap spans = new TreeMap();
        trie.collectTexts(startPosition, false, trie.regionId, spans);
        Map styles = (Map) this.context;
        Map regions = (Map) this.resolvedBrowsers;
        trie.applyStyles(startPosition, styles, regions, trie.regionId, spans);
        ArrayList entries = new ArrayList();

        for (Pair image : (ArrayList<Pair>) images) {
            // Images with no entry in the image map are skipped; found entries are Base64 text
            // decoded into a Bitmap.
            String encodedImage = (String) ((Map) this.pendingData).get(image.second);
            if (encodedImage == null) {
                continue;
            }
            byte[] imageBytes = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            // A missing region makes getClass() throw a NullPointerException.
            Region region = (Region) regions.get(image.first);
            region.getClass();
            entries.add(new CaptionCue(null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0, Integer.MIN_VALUE, -Float.MAX_VALUE,
                    region.width, region.height, false, Color.BLACK, region.verticalType, 0.0F));
        }

        // Text cues follow the TreeMap's key order.
        for (Map.Entry entry : (Set<Map.Entry>) spans.entrySet()) {
            Region region = (Region) regions.get(entry.getKey());
            region.getClass();
            CaptionCueBuilder cueBuilder = (CaptionCueBuilder) entry.getValue();
            CharSequence text = cueBuilder.text;
            text.getClass();
            SpannableStringBuilder sb = (SpannableStringBuilder) text;

            // Span bounds are read again for each span, so earlier deletions do not leave later
            // ranges stale; removed text goes before whitespace handling.
            for (RemovalSpan span : sb.getSpans(0, sb.length(), RemovalSpan.class)) {
                sb.replace(sb.getSpanStart(span), sb.getSpanEnd(span), "");
            }

            // Collapse runs of spaces and drop spaces around line breaks and at the ends.
            for (int index = 0; index < sb.length(); index++) {
                if (sb.charAt(index) == ' ') {
                    int next;
                    int runStart = next = index + 1;
                    for (; next < sb.length() && sb.charAt(next) == ' '; next++) {}
                    // Deleting from index keeps one space: "a   b" has two extra spaces at index 1
                    // and becomes "a b".
                    int extraSpaces = next - runStart;
                    if (extraSpaces > 0) {
                        sb.delete(index, extraSpaces + index);
                    }
                }
            }

            // Runs are already collapsed, so at most one leading space remains.
            if (sb.length() > 0 && sb.charAt(0) == ' ') {
                sb.delete(0, 1);
            }

            // The bound is re-read each pass as sb shrinks, and length - 1 keeps charAt(next) in
            // range.
            for (int index = 0; index < sb.length() - 1; index++) {
                if (sb.charAt(index) == '\n') {
                    int next = index + 1;
                    if (sb.charAt(next) == ' ') {
                        sb.delete(next, index + 2);
                    }
                }
            }

            // Only a single trailing space can remain after collapsing.
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') {
                sb.delete(sb.length() - 1, sb.length());
            }

            // For example, "a \nb" becomes "a\nb"; the newline shifts to index and the loop then
            // steps past it.
            for (int index = 0; index < sb.length() - 1; index++) {
                if (sb.charAt(index) == ' ') {
                    int next = index + 1;
                    if (sb.charAt(next) == '\n') {
                        sb.delete(index, next);
                    }
                }
            }

            // Running this last means "a \n" loses both the space and the newline, leaving "a".
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
                sb.delete(sb.length() - 1, sb.length());
            }

            // Layout fields are overwritten from the region, and the cue size takes the region
            // width.
            cueBuilder.line = region.line;
            cueBuilder.lineType = region.lineType;
            cueBuilder.lineAnchor = region.lineAnchor;
            cueBuilder.position = region.position;
            cueBuilder.size = region.width;
            cueBuilder.textSize = region.textSize;
            cueBuilder.textSizeType = region.textSizeType;
            cueBuilder.verticalType = region.verticalType;
            entries.add(cueBuilder.build());
        }

        return entries;
    }

    @Override
    public final int size() {
        // Counts distinct event times, since the constructor collected them in a set.
        return ((long[]) this.channel).length;
    }

    @Override
    public final long getValueAt(int idx) {
        // Event times are ascending; an index outside the range throws
        // ArrayIndexOutOfBoundsException.
        return ((long[]) this.channel)[idx];
    }

    /**
     * Activity.runOnUiThread runs the action at once when already on the main thread, while
     * Handler.post always queues it for later.
     */
    public final void runOnUiThread2(Runnable action) {
        Context hostContext = (Context) this.context;
        if (hostContext instanceof Activity) {
            ((Activity) hostContext).runOnUiThread(action);
        } else {
            (new Handler(Looper.getMainLooper())).post(action);
        }

    }

    /**
     * Creates ProxyCallbacks on the first call and caches them in resolvedBrowsers, so later calls
     * return the same instance.
     */
    public CallbackHandler getCallbackHandler() {
        ProxyCallbacks callbacks = (ProxyCallbacks) this.resolvedBrowsers;
        if (callbacks == null) {
            callbacks = new ProxyCallbacks(this);
            this.resolvedBrowsers = callbacks;
        }

        NullChecks.checkNotNull(callbacks);
        return callbacks;
    }

    /**
     * Assigns all five roles directly, for callers that already hold the parts one of the methods
     * expects.
     */
    public TextSpanBuilder(Object messenger, Object channel, Object resolvedBrowsers, Object context, Object pendingData) {
        this.messenger = messenger;
        this.channel = channel;
        this.resolvedBrowsers = resolvedBrowsers;
        this.context = context;
        this.pendingData = pendingData;
    }

    /**
     * The channel API sends through a codec over the messenger, wrapped in an adapter.
     * resolvedBrowsers stays null until getCallbackHandler fills it.
     */
    public TextSpanBuilder(HostMessenger binaryMessenger, Context context, ObjectRegistrar pigeonRegistrar) {
        NullChecks.checkParameter(binaryMessenger, "binaryMessenger");

        this.messenger = binaryMessenger;

        BridgeCodec codec = new BridgeCodec((HostMessenger) this.messenger);
        CodecAdapter adapter = new CodecAdapter(codec, 0);
        this.channel = new ChannelApi(adapter);

        this.context = context;

        this.pendingData = pigeonRegistrar;
    }

    /**
     * Collects event times from the tree into a TreeSet, which sorts them and drops duplicates,
     * then unboxes them into the array the TimedCues methods search. For example, times 1200, 0
     * and 500 taken twice give {0, 500, 1200}.
     */
    public TextSpanBuilder(TimedNode root, HashMap styleMap, HashMap regionMap, HashMap imageMap) {
        this.messenger = root;
        this.resolvedBrowsers = regionMap;
        this.pendingData = imageMap;
        // Styles are stored as an unmodifiable view, so applyStyles cannot change them through
        // this instance.
        this.context = Collections.unmodifiableMap(styleMap);
        TreeSet eventTimes = new TreeSet();
        int index = 0;
        root.collectEventTimes(eventTimes, false);
        long[] times = new long[eventTimes.size()];
        Iterator iterator = eventTimes.iterator();
        while (iterator.hasNext()) {
            times[index] = (Long) iterator.next();
            index++;
        }
        this.channel = times;
    }
}
