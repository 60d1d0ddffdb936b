/*
 * Checks TypedCreator, which picks a record class by integer id: the arrays it makes, round trips
 * through each record's own CREATOR, records read from a single int, the static writers, and the
 * SafeParcelWriter block layout with its skipping and error cases. roundTrip writes a record,
 * appends a sentinel and reads it back; same then compares the two by public fields. Every test
 * therefore reduces to field equality plus checks on where reading stopped.
 */
package parcel;

import static org.junit.Assert.*;
import static writer.SafeParcelWriter.*;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.*;

import app.tasks.*;
import client.*;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import java.lang.reflect.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import payload.*;
import state.*;
import widget.FlagSavedState;

@RunWith(RobolectricTestRunner.class)
public class TypedCreatorTest {
    /**
     * same compares Bundles only by key k, as Bundle has no value equality.
     */
    private static Bundle bundle(String v) {
        Bundle b = new Bundle();
        b.putString("k", v);
        return b;
    }

    // Writes r, reads it back through its CREATOR and checks that reading stopped at its end.
    private static Object roundTrip(Parcelable r) throws Exception {
        Parcel p = Parcel.obtain();
        r.writeToParcel(p, 0);
        // Sentinel after the record; reading 77 next shows the creator consumed exactly the bytes
        // written.
        p.writeInt(77);
        p.setDataPosition(0);
        // Each record class must expose a public static CREATOR that is a TypedCreator.
        Object back = ((TypedCreator) r.getClass().getField("CREATOR").get(null)).createFromParcel(p);
        assertEquals(77, p.readInt());
        return back;
    }

    // Compares public fields, going into records, lists and arrays.
    private static void same(Object a, Object b) throws Exception {
        if (a instanceof Bundle) {
            assertEquals(((Bundle) a).getString("k"), ((Bundle) b).getString("k"));
        } else if (a instanceof List) {
            same(((List<?>) a).toArray(), ((List<?>) b).toArray());
        } else if (a != null && a.getClass().isArray()) {
            assertEquals(a.getClass(), b.getClass());
            assertEquals(Array.getLength(a), Array.getLength(b));
            for (int i = 0; i < Array.getLength(a); i++) same(Array.get(a, i), Array.get(b, i));
        } else if (a instanceof Parcelable && !a.getClass().getName().startsWith("android")) {
            assertEquals(a.getClass(), b.getClass());
            for (Field f : a.getClass().getFields()) if (!Modifier.isStatic(f.getModifiers())) same(f.get(a), f.get(b));
        } else {
            assertEquals(a, b);
        }
    }

    @Test
    public void newArrayGivesRecordClass() {
        // Listed by id, so k[t] is the class id t should produce.
        Class<?>[] k = {FlaggedParcel.class, Scope.class, Status.class, ParcelStateA.class, ParcelStateB.class,
            ParcelStateC.class, ResultList.class, TransferInfo.class, AccountRequest.class, ConnectionAdapter.class,
            Options.class, ResponseData.class, FilterSettings.class, ClientSettings.class, FlagSavedState.class,
            ParcelPayloadA.class, ParcelPayloadB.class, Counter.class, EventTask.class, ExtrasWrapper.class,
            BundleHolder.class, StorageEntry.class, ClientSession.class, DataBlob.class, IdList.class,
            DataBlobList.class, TimedRecord.class, ExtendedRecord.class};
        // Id -1 maps to the same class as 27, the last entry; each array has length 2 and holds
        // only nulls.
        for (int t = -1; t <= 27; t++) {
            Object[] a = new TypedCreator(t).newArray(2);
            assertEquals(k[t < 0 ? 27 : t], a.getClass().getComponentType());
            assertArrayEquals(new Object[2], a);
        }
    }

    @Test
    public void blockTypesReadBackTheirWriter() throws Exception {
        // Nested values reused below; their null fields check that absent values read back as
        // absent.
        TimedRecord tr = new TimedRecord(1, "2", 3L, null, null, "6", "7", 8.5);
        StorageEntry se = new StorageEntry("2", null, "4", 5L);
        Options opts = new Options(1, true, false, 4, 5);
        FilterSettings fs = new FilterSettings(opts, false, true, new int[] {4, 44}, 5, new int[0]);
        ResponseData rd = new ResponseData();
        // The null element in features must come back as null.
        rd.extras = bundle("1"); rd.features = new ParcelFeature[] {new ParcelFeature("2"), null}; rd.code = 3;
        rd.filterSettings = fs;
        DataBlob blob = new DataBlob(1L, new byte[] {2, 22}, "3", bundle("4"), 5, 6L, "7");
        PendingIntent pi = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 3, new Intent(), 0);
        // One record per block-encoded class, including an empty blob with zero and null fields
        // inside the blob list.
        Parcelable[] records = {new FlaggedParcel(3, 4, "2", true), new Scope(1, "2"),
            new Status(1, "2", pi, new ConnectionResult(4)),
            new ResultList(1, List.of(new TransferInfo(1, 2, 3, 4L, 5L, "6", "7", 8, 9))),
            new AccountRequest(1, new Account("2", "t"), 3, new GoogleSignInAccount("4")),
            new ConnectionAdapter(1, new Binder(), new ConnectionResult(3), true, false), opts, rd, fs,
            new Counter(2, 1L, 3L),
            new EventTask("2", "3", tr, 5L, true, "7", se, 9L, new StorageEntry("10", null, null, 10L), 11L, null),
            new ExtrasWrapper(bundle("1")), new BundleHolder(bundle("2")), new ClientSession(2L, "1", 3), blob,
            new IdList(List.of(1, 2, 3)), new DataBlobList(List.of(blob, new DataBlob(0, new byte[0], null, null, 0, 0, null))),
            new ExtendedRecord("2", "3", "4", "5", 6L, 7L, "8", false, true, 11L, "12", 14L, 15, false, true, true, 22L,
                List.of("23", "x"), "25", "26", "27", true, 29L, 30, "31", 32, 34L, "35", "36", 37L, 38)};
        for (Parcelable r : records) same(r, roundTrip(r));
    }

    @Test
    public void constructorTypesReadOwnLayout() throws Exception {
        // Each of these ids reads a single int into value; writing t*10, such as 30 for id 3,
        // shows each read takes the next int in order.
        int[] types = {3, 4, 5, 15, 16};
        Parcel p = Parcel.obtain();
        for (int t : types) p.writeInt(t * 10);
        p.writeParcelable(null, 0); // FlagSavedState: no super state, then the flag byte
        // A byte of 2 reads back as a true flag.
        p.writeByte((byte) 2);
        p.setDataPosition(0);
        for (int t : types) {
            Parcelable r = (Parcelable) new TypedCreator(t).createFromParcel(p);
            assertEquals(t * 10, r.getClass().getField("value").getInt(r));
            same(r, roundTrip(r));
        }
        FlagSavedState s = (FlagSavedState) new TypedCreator(14).createFromParcel(p);
        assertTrue(s.flag);
        // The six reads consumed the parcel exactly.
        assertEquals(p.dataSize(), p.dataPosition());
        // Round-trips the false flag through its own writer.
        s.flag = false;
        same(s, roundTrip(s));
    }

    @Test
    public void staticWritersRoundTrip() throws Exception {
        ClientSettings cs = new ClientSettings(1, 2, 3, "4", new Binder(), new Scope[] {new Scope(6, "6")}, bundle("7"),
                new Account("8", "t"), new ParcelFeature[] {new ParcelFeature("10")},
                new ParcelFeature[] {new ParcelFeature("11")}, true, 13, false, "15");
        StorageEntry se = new StorageEntry("2", new BundleHolder(bundle("3")), "4", 5L);
        // nulls leaves the optional Long and Double empty; full is what the 5f record must read
        // back as.
        TimedRecord nulls = new TimedRecord(1, "2", 3L, null, null, "6", "7", null);
        TimedRecord full = new TimedRecord(1, "2", 3L, 4L, null, "6", "7", 8.5);
        Parcel p = Parcel.obtain();
        // Written back to back, so the reads below must take them in this order.
        TypedCreator.writeClientSettings(cs, p, 0);
        TypedCreator.writeStoredEntry(se, p, 0);
        TypedCreator.writeRecord(new TimedRecord(1, "2", 3L, 4L, 5f, "6", "7", 8.5), p); // float: see below
        TypedCreator.writeRecord(nulls, p);
        p.setDataPosition(0);
        same(cs, new TypedCreator(13).createFromParcel(p));
        same(se, new TypedCreator(21).createFromParcel(p));
        // Id 5 is never written, so the float comes back null.
        same(full, new TypedCreator(26).createFromParcel(p));
        same(nulls, new TypedCreator(26).createFromParcel(p));
        assertEquals(p.dataSize(), p.dataPosition());
    }

    @Test
    public void unknownFieldIdsAreSkipped() throws Exception {
        Parcel p = Parcel.obtain();
        // s marks the block start so finishObjectHeader can fill in its length.
        int s = beginObjectHeader(p, 20293);
        // Field 9 is not a Scope field; its 8-byte long is skipped by its declared size.
        writeHeader(p, 9, 8); p.writeLong(-1L);
        writeString(p, 2, "2");
        // Id 30 is skipped as well, and id 1 follows id 2, so field order within the block does
        // not matter.
        writeString(p, 30, "skipped");
        writeHeader(p, 1, 4); p.writeInt(1);
        finishObjectHeader(p, s);
        p.setDataPosition(0);
        same(new Scope(1, "2"), new TypedCreator(1).createFromParcel(p));
        assertEquals(p.dataSize(), p.dataPosition());
    }

    @Test
    public void blockWithoutObjectHeaderThrows() {
        Parcel p = Parcel.obtain();
        // A bare field header with no object header fails.
        writeHeader(p, 1, 4); p.writeInt(1);
        p.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> new TypedCreator(1).createFromParcel(p));
    }

    @Test
    public void fieldOverrunningBlockEndThrows() {
        Parcel p = Parcel.obtain();
        int s = beginObjectHeader(p, 20293);
        writeHeader(p, 1, 4); p.writeInt(1);
        // The block claims only the field header, not its value.
        p.setDataPosition(s - 4); p.writeInt(4);
        p.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> new TypedCreator(1).createFromParcel(p));
    }
}
