/*
 * Exercises TextSpanBuilder's constructors and static helpers under Robolectric. The tests cover
 * wiring a socket client, building a red-black map from keys and values, listing browser packages
 * from the package manager, collecting timed-text caption cues, running work on the UI thread, and
 * logging an error. Each test builds its own instances, so the tests share only the application
 * context.
 */
package support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import bridge.ChannelApi;
import channel.ChannelRegistry;
import cue.CaptionCue;
import factory.ConnectionFactory;
import java.util.*;
import java.util.concurrent.*;
import messaging.HostMessenger;
import options.ClientOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import session.SessionManager;
import sortedmap.*;
import state.LinkState;
import timedtext.*;
import websocket.SocketConnection;

@RunWith(RobolectricTestRunner.class)
public class TextSpanBuilderTest {
    /**
     * Robolectric's application context. Its shadowed package manager keeps resolve info added
     * earlier in a test, so later lookups in that test see it.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void socketClient() throws Exception {
        TextSpanBuilder client = new TextSpanBuilder("key", new ClientOptions());
        // The two-argument constructor gives the factory, the registry and the session manager one
        // shared SocketConnection. The registry is the only listener for CONNECTED.
        var socket = (SocketConnection) client.channel;
        var factory = (ConnectionFactory) client.context;
        var registry = (ChannelRegistry) client.resolvedBrowsers;
        assertSame(socket, factory.connection);
        assertSame(socket, registry.connection);
        assertEquals(Set.of(registry), socket.listenersByState.get(LinkState.CONNECTED));
        assertSame(socket, ((SessionManager) client.pendingData).connection);
        assertEquals(LinkState.DISCONNECTED, socket.state);
        // The state is set to CONNECTED by hand, so the DISCONNECTED check further down shows a
        // change that disconnectIfConnected made.
        socket.state = LinkState.CONNECTED;
        client.disconnectIfConnected();
        // An empty task is queued behind the disconnect and awaited for up to five seconds. This
        // makes the state check run after the factory has reached it.
        FutureTask<?> done = new FutureTask<>(() -> null);
        factory.queue(done);
        done.get(5, TimeUnit.SECONDS);
        assertEquals(LinkState.DISCONNECTED, socket.state);
        // A null key and an empty key both fail, and only the empty-key case has its message
        // checked.
        assertThrows(IllegalArgumentException.class, () -> new TextSpanBuilder((String) null, null));
        assertEquals("API Key cannot be null or empty", assertThrows(IllegalArgumentException.class, () -> new TextSpanBuilder("", null)).getMessage());
    }

    @Test
    public void build() {
        // Sizes run from the empty map and a single node up to a thousand keys. Each size checks
        // both tree shape and lookups.
        for (int n : new int[] {0, 1, 2, 5, 6, 7, 100, 1000}) {
            var keys = new ArrayList<Integer>();
            var values = new HashMap<Integer, String>();
            for (int i = 0; i < n; i++) {
                keys.add(i);
                values.put(i, "v" + i);
            }
            // Seeding with n keeps each size's order repeatable. Sizes 0 and 1 come out unchanged.
            Collections.shuffle(keys, new Random(n));
            var map = TextSpanBuilder.build(keys, values, Comparator.reverseOrder());
            var inOrder = new ArrayList<Object>();
            assertFalse(map.root.isRed());
            blackHeight(map.root, inOrder);
            // The in-order walk must match the keys exactly as passed. With shuffled keys and a
            // reverse comparator, this shows that build keeps its input order.
            assertEquals(keys, inOrder);
            for (int i = 0; i < n; i++) {
                assertEquals("v" + i, map.get(i));
            }
        }
    }

    /**
     * Returns the black height of a subtree, counting each empty leaf as one. It asserts both
     * red-black rules as it goes and appends keys in left, node, right order. Example: a black
     * root with two red leaf-children gives 1 per empty leaf, 1 per red child (1 + 0) and 2 for
     * the root.
     */
    private static int blackHeight(Node n, List<Object> inOrder) {
        if (n.isEmpty()) {
            return 1;
        }
        // No red node may have a red child.
        assertFalse(n.isRed() && (n.getLeft().isRed() || n.getRight().isRed()));
        int left = blackHeight(n.getLeft(), inOrder);
        inOrder.add(n.getKey());
        // Both sides must have the same black height, or the tree is unbalanced in black nodes.
        assertEquals(left, blackHeight(n.getRight(), inOrder));
        return left + (n.isRed() ? 0 : 1);
    }

    @Test
    public void resolveBrowserPackages() {
        // All five arguments are null. The third one, when set, is a preset package set.
        var lookup = new TextSpanBuilder(null, null, null, null, null);
        // A browsable VIEW intent for an http URI. Resolve info registered against it is what the
        // lookup is expected to find.
        var intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(Set.of(), lookup.resolveBrowserPackages(ctx).packages);
        String[] packages = {"a", "b", "a", "c"};
        for (int i = 0; i < packages.length; i++) {
            var info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = packages[i];
            shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(intent, info);
            if (i == 0) {
                // After the first registration the lookup already returns {a}, so nothing is kept
                // from the earlier empty lookup.
                assertEquals(Set.of("a"), lookup.resolveBrowserPackages(ctx).packages);
            }
        }
        // Registering a, b, a, c gives a, b, c: duplicates collapse and first-seen order is kept.
        assertEquals(List.of("a", "b", "c"), new ArrayList<>(lookup.resolveBrowserPackages(ctx).packages));
        Set<?> set = Set.of("x");
        // A preset set comes back as the same instance, and the given context goes unused.
        assertSame(set, new TextSpanBuilder(null, null, set, null, null).resolveBrowserPackages(ctx).packages);
        // Without a preset set, a null context throws NullPointerException.
        assertThrows(NullPointerException.class, () -> lookup.resolveBrowserPackages(null));
    }

    @Test
    public void timedTextCues() {
        // The root spans the whole long range. Its children are: images keyed img and none (none
        // has no entry in the image map), padded text in r2 for 0 to 500, and two r1 texts for 500
        // to 1200, the second styled hidden.
        TimedNode root = new TimedNode(null, null, null, "", Long.MIN_VALUE, Long.MAX_VALUE)
                .addChild(new TimedNode(null, "img", null, "r1", 0, 1200))
                .addChild(new TimedNode(null, "none", null, "r1", 0, 1200))
                .addChild(new TimedNode(" Hello   there \n", null, null, "r2", 0, 500))
                .addChild(new TimedNode("A ", null, null, "r1", 500, 1200))
                .addChild(new TimedNode(" gone", null, "hidden", "r1", 500, 1200));
        Region r1 = new Region(0.1f, 0, 1, 0.2f, 0.3f, 0.4f, 1, 0.5f, Integer.MIN_VALUE);
        Region r2 = new Region(0.6f, 1, 2, 0.7f, 0.8f, 0.9f, 2, 1.5f, 1);
        // The four-argument constructor takes the root, a map of style names, the regions by id
        // and Base64 image data by key.
        var cues = new TextSpanBuilder(root, new HashMap<>(Map.of("hidden", 0)), new HashMap<>(Map.of("r1", r1, "r2", r2)),
                new HashMap<>(Map.of("img", Base64.encodeToString(new byte[] {1, 2, 3}, 0))));
        // Three distinct times. findIndexOf returns the first index whose time is strictly
        // greater, or -1: with times 0, 500 and 1200, -1 gives 0, 500 gives 2, and 1200 gives -1.
        assertEquals(3, cues.size());
        assertEquals(500, cues.getValueAt(1));
        assertEquals(0, cues.findIndexOf(-1));
        assertEquals(2, cues.findIndexOf(500));
        assertEquals(-1, cues.findIndexOf(1200));
        var at0 = (List<CaptionCue>) cues.buildSpannedEntries(0);
        // At time 0 there are two cues. The img image gets r1's fifth value, 0.3, as its size. The
        // text has its whitespace collapsed and trimmed. The none image produces no cue.
        assertEquals(2, at0.size());
        assertNotNull(at0.get(0).bitmap);
        assertEquals(0.3f, at0.get(0).size, 0f);
        assertEquals("Hello there", at0.get(1).text.toString());
        // At 500 the second cue is "A" with its trailing space trimmed, and its line comes from
        // r1's first value, 0.1.
        CaptionCue at500 = (CaptionCue) cues.buildSpannedEntries(500).get(1);
        assertEquals("A", at500.text.toString());
        assertEquals(0.1f, at500.line, 0f);
    }

    @Test
    public void bridgeAndUiThread() {
        var messenger = new HostMessenger() {};
        TextSpanBuilder bridge = new TextSpanBuilder(messenger, ctx, null);
        // The messenger is reached through the channel's adapter and codec.
        assertSame(messenger, ((ChannelApi) bridge.channel).adapter.codec.messenger);
        var ran = new ArrayList<String>();
        // The bridge posts the work to the main looper even from the main thread, so nothing runs
        // until the looper is idled.
        bridge.runOnUiThread2(() -> ran.add("posted"));
        assertEquals(List.of(), ran);
        shadowOf(Looper.getMainLooper()).idle();
        // With an activity given, runOnUiThread2 runs the work at once, after the posted item and
        // with no further idle.
        new TextSpanBuilder(null, null, null, Robolectric.setupActivity(Activity.class), null).runOnUiThread2(() -> ran.add("at once"));
        assertEquals(List.of("posted", "at once"), ran);
        // Each call returns the same handler instance.
        assertSame(bridge.getCallbackHandler(), bridge.getCallbackHandler());
        assertThrows(NullPointerException.class, () -> new TextSpanBuilder((HostMessenger) null, ctx, null));
    }

    @Test
    public void logError() {
        TextSpanBuilder.logError(new IllegalStateException("boom"));
        // The message is the exception's simple class name, then ", Message: " and the message,
        // then ", Stacktrace: " and the full stack trace.
        assertTrue(ShadowLog.getLogsForTag("WebChromeClientImpl").get(0).msg.startsWith("IllegalStateException, Message: boom, Stacktrace: java.lang.IllegalStateException: boom"));
    }
}
