/*
 * Rebuilds parcelled objects from an Android Parcel and writes three of those types back out. Each
 * TypedCreator instance serves one object kind, chosen by the int given to its constructor. Both
 * newArray and createFromParcel switch on that same value, so the array element type and the
 * decoded type match for every kind. Most decoders walk a length-bounded object body field by
 * field, keyed by a numeric id in each field header, keep each value in a local that starts at a
 * default, and call the target's constructor once the body is used up. The static write methods
 * emit the same id-and-size layout that the matching decoders read back.
 */
package parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import client.AccountRequest;
import client.ClientSettings;
import client.ConnectionAdapter;
import client.FilterSettings;
import client.Options;
import client.ResponseData;
import client.ResultList;
import client.TransferInfo;

import reader.SafeParcelReader;

import widget.FlagSavedState;

import writer.SafeParcelWriter;

import app.tasks.ClientSession;
import app.tasks.DataBlob;
import app.tasks.DataBlobList;
import app.tasks.ExtendedRecord;
import app.tasks.IdList;
import app.tasks.TimedRecord;
import app.tasks.BundleHolder;
import app.tasks.Counter;
import app.tasks.EventTask;
import app.tasks.ExtrasWrapper;
import app.tasks.StorageEntry;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object or Object[] and the caller
 * casts to the concrete class. One instance per kind is enough because the only state is the type
 * selector.
 */
public final class TypedCreator implements Parcelable.Creator {

    /**
     * Selects the object kind for both methods. Values 0 through 26 each pick a specific class.
     * Any other value, including negatives and anything above 26, falls to the default branches,
     * which build ExtendedRecord.
     */
    public final int type;

    public TypedCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0: return new FlaggedParcel[size];
            case 1: return new Scope[size];
            case 2: return new Status[size];
            case 3: return new state.ParcelStateA[size];
            case 4: return new state.ParcelStateB[size];
            case 5: return new state.ParcelStateC[size];
            case 6: return new client.ResultList[size];
            case 7: return new client.TransferInfo[size];
            case 8: return new client.AccountRequest[size];
            case 9: return new client.ConnectionAdapter[size];
            case 10: return new client.Options[size];
            case 11: return new ResponseData[size];
            case 12: return new client.FilterSettings[size];
            case 13: return new client.ClientSettings[size];
            case 14: return new FlagSavedState[size];
            case 15: return new payload.ParcelPayloadA[size];
            case 16: return new payload.ParcelPayloadB[size];
            case 17: return new Counter[size];
            case 18: return new EventTask[size];
            case 19: return new ExtrasWrapper[size];
            case 20: return new BundleHolder[size];
            case 21: return new StorageEntry[size];
            case 22: return new ClientSession[size];
            case 23: return new DataBlob[size];
            case 24: return new IdList[size];
            case 25: return new DataBlobList[size];
            case 26: return new TimedRecord[size];
            // Catches every type outside 0..26, which keeps this switch aligned with the default
            // branch of createFromParcel.
            default: return new ExtendedRecord[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                int field3 = 0;
                boolean field1 = false;
                int field4 = 0;
                String field2 = null;
                // end is the absolute parcel position just past this object's body, and the loop
                // below stops there. Fields that are never seen keep the defaults set above.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    // Casting the int header to char keeps only its low 16 bits as the field id.
                    // For example, a header of 0x00040003 gives id 3. The full header is still
                    // passed to each read call, because the reader needs it to work out the
                    // field's size.
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field4 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                // Runs after the loop so that a body whose last field overran the declared end is
                // caught before any object is built.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor order does not follow the field ids: id 3, then id 4, then id 2,
                // then id 1. Keep this order when adding fields.
                return new FlaggedParcel(field3, field4, field2, field1);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Id 1 is an int and id 2 is a string. An absent string stays null and an absent
                // int stays 0.
                return new Scope(field1, field2);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                String field2 = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        // Nested parcelables are decoded through their own CREATOR, which the
                        // reader calls on the same parcel. Such a field is null only when it is
                        // missing from the body.
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Fields are passed in id order 1, 2, 3, 4. Both nested objects may be null.
                return new Status(field1, field2, pendingIntent, connectionResult);
            }
            case 3:
                // Cases 3 to 5 do no header or end check here. The target constructor reads from
                // the current position and decides how far to advance.
                return new state.ParcelStateA(parcel);
            case 4:
                return new state.ParcelStateB(parcel);
            case 5:
                return new state.ParcelStateC(parcel);
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                ArrayList field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The list elements are decoded by TransferInfo.CREATOR, so the element
                        // layout is whatever that creator reads, not this class's case 7. The
                        // local stays null when id 2 is absent.
                        field2 = SafeParcelReader.createTypedList(parcel, header, TransferInfo.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResultList(field1, field2);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                // Unlike the other ints, which default to 0, id 9 defaults to -1 when the writer
                // did not include it. A decoded object can therefore tell an absent id 9 from a
                // written 0.
                int field9 = -1;
                long field4 = 0;
                long field5 = 0;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Uses a switch instead of an if-chain because the ids run densely from 1 to
                    // 9. Any other id goes to the skip branch.
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            field8 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 1 through 9. That mixes int, long and String
                // positions, so swapping two same-typed neighbours would compile but silently mix
                // up the values.
                return new TransferInfo(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The sign-in account uses the Google Play services CREATOR for that
                        // class, which reads its nested object from the same parcel.
                        googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes id 1, id 2, id 3, id 4 in that order. Both account objects
                // may be null.
                return new AccountRequest(field1, account, field3, googleSignInAccount);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                IBinder binder = null;
                boolean field4 = false;
                ConnectionResult connectionResult = null;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // Reads a binder reference, not a nested object. An absent id 2 leaves it
                        // null.
                        binder = SafeParcelReader.readIBinder(parcel, header);
                    } else if (fieldId == 3) {
                        connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        field4 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor order is id 1, 2, 3, 4, 5, so the ConnectionResult comes before
                // the two booleans even though it is declared after them here.
                return new ConnectionAdapter(field1, binder, connectionResult, field4, field5);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                boolean field2 = false;
                boolean field3 = false;
                int field4 = 0;
                int field5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Plain value type: two ints, two booleans and another int, in id order 1 to 5.
                // All default to 0 or false.
                return new Options(field1, field2, field3, field4, field5);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field3 = 0;
                FilterSettings filterSettings = null;
                Bundle bundle = null;
                ParcelFeature[] features = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    } else if (fieldId == 2) {
                        // createTypedArray returns a generic array type, so the cast to
                        // ParcelFeature[] depends on the reader building the array through
                        // ParcelFeature.CREATOR's newArray.
                        features = (ParcelFeature[]) SafeParcelReader.createTypedArray(parcel, header, ParcelFeature.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        filterSettings = (FilterSettings) SafeParcelReader.createParcelable(parcel, header, FilterSettings.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // ResponseData is filled through public fields after a no-argument constructor
                // rather than through a constructor. Id 1 maps to extras, id 2 to features, id 3
                // to code and id 4 to filterSettings.
                ResponseData responseData = new ResponseData();
                responseData.extras = bundle;
                responseData.features = features;
                responseData.code = field3;
                responseData.filterSettings = filterSettings;
                return responseData;
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field5 = 0;
                boolean field2 = false;
                boolean field3 = false;
                int[] field4 = null;
                Options options = null;
                int[] field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        options = (Options) SafeParcelReader.createParcelable(parcel, header, Options.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 4) {
                        // This int array is read by hand. size is the declared byte length of the
                        // field body and dataPosition marks where that body starts. A zero size
                        // means the writer stored null, so no array is created.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            field4 = null;
                        } else {
                            // createIntArray reads its own element count followed by that many
                            // ints. For example, a body of 12 bytes holds a count of 2 and two
                            // ints.
                            field4 = parcel.createIntArray();
                        }
                        // Jumping to start plus declared size, rather than trusting how far
                        // createIntArray moved, keeps the loop aligned on the next header even if
                        // the array read consumed fewer bytes than declared.
                        parcel.setDataPosition(dataPosition + size);
                    } else if (fieldId == 5) {
                        field5 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 6) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        int size = SafeParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            field6 = null;
                        } else {
                            field6 = parcel.createIntArray();
                        }
                        parcel.setDataPosition(dataPosition + size);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The nested Options comes first, then id 2, id 3, id 4, id 5 and id 6. Either
                // array may be null.
                return new FilterSettings(options, field2, field3, field4, field5, field6);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Unlike other cases, missing fields here fall back to non-null defaults: the
                // shared default scope array, a fresh empty Bundle, and the default feature array.
                Scope[] scopes = ClientSettings.DEFAULT_SCOPES;
                Bundle bundle = new Bundle();
                ParcelFeature[] field10 = ClientSettings.DEFAULT_FEATURES;
                // field11 starts as the same array reference as field10's default, so when neither
                // id 10 nor id 11 is present both constructor arguments are one shared array.
                ParcelFeature[] field11 = field10;
                String field4 = null;
                IBinder binder = null;
                Account account = null;
                String field15 = null;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                boolean field12 = false;
                int field13 = 0;
                boolean field14 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // There is no case for id 9, so a field with that id goes to the default
                    // branch and is skipped. writeClientSettings never emits id 9 either.
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            binder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case 6:
                            // A written scope array replaces DEFAULT_SCOPES entirely. Nothing is
                            // merged.
                            scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            // Replaces the empty default Bundle. The reader's result for this
                            // field is what gets passed on.
                            bundle = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 8:
                            account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 10:
                            field10 = (ParcelFeature[]) SafeParcelReader.createTypedArray(parcel, header, ParcelFeature.CREATOR);
                            break;
                        case 11:
                            field11 = (ParcelFeature[]) SafeParcelReader.createTypedArray(parcel, header, ParcelFeature.CREATOR);
                            break;
                        case 12:
                            field12 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 13:
                            field13 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 14:
                            field14 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 15:
                            field15 = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order with id 9 absent: ints 1 to 3, package string, binder,
                // scopes, extras, account, the two feature arrays, then ids 12 to 15.
                return new ClientSettings(field1, field2, field3, field4, binder, scopes, bundle, account, field10, field11, field12, field13, field14, field15);
            }
            case 14: {
                // The FlagSavedState constructor reads its inherited part first. The flag byte
                // must be read immediately after, because it is stored right behind that part with
                // no field header or length.
                FlagSavedState savedState = new FlagSavedState(parcel);
                // Any nonzero byte decodes as true.
                savedState.flag = parcel.readByte() != 0;
                return savedState;
            }
            case 15:
                return new payload.ParcelPayloadA(parcel);
            case 16:
                return new payload.ParcelPayloadB(parcel);
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field1 = 0;
                long field3 = 0;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the int id 2 first, then the long ids 1 and 3.
                return new Counter(field2, field1, field3);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field5 = 0;
                long field9 = 0;
                long field11 = 0;
                String field2 = null;
                String field3 = null;
                String field7 = null;
                StorageEntry field8 = null;
                StorageEntry field10 = null;
                StorageEntry field12 = null;
                TimedRecord timedRecord = null;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids start at 2. There is no case for id 1, so it would be skipped like any
                    // unknown id.
                    switch ((char) header) {
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            // TimedRecord is nested through its own CREATOR. That creator may be
                            // another instance of this class with type 26, but that is decided
                            // where the CREATOR is defined.
                            timedRecord = (TimedRecord) SafeParcelReader.createParcelable(parcel, header, TimedRecord.CREATOR);
                            break;
                        }
                        case 5: {
                            field5 = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 6: {
                            field6 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 7: {
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 8: {
                            // Ids 8, 10 and 12 each hold a separate nested StorageEntry decoded
                            // the same way. Any of them may be null.
                            field8 = (StorageEntry) SafeParcelReader.createParcelable(parcel, header, StorageEntry.CREATOR);
                            break;
                        }
                        case 9: {
                            field9 = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 10: {
                            field10 = (StorageEntry) SafeParcelReader.createParcelable(parcel, header, StorageEntry.CREATOR);
                            break;
                        }
                        case 11: {
                            field11 = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 12: {
                            field12 = (StorageEntry) SafeParcelReader.createParcelable(parcel, header, StorageEntry.CREATOR);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes ids 2 through 12 in ascending order, with the nested
                // TimedRecord third.
                return new EventTask(field2, field3, timedRecord, field5, field6, field7, field8, field9, field10, field11, field12);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // ExtrasWrapper has a single field at id 1. Every other id is skipped, and an
                    // empty body yields a wrapper around null.
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ExtrasWrapper(bundle);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // BundleHolder stores its one Bundle at id 2, not 1, so an id 1 field is
                    // skipped here.
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field5 = 0;
                String field2 = null;
                BundleHolder bundleHolder = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        // The params field nests a BundleHolder, which decodes through
                        // BundleHolder.CREATOR rather than reading a bare Bundle.
                        bundleHolder = (BundleHolder) SafeParcelReader.createParcelable(parcel, header, BundleHolder.CREATOR);
                    } else if (fieldId == 4) {
                        field4 = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Ids 2 to 5 in order. Id 1 has no case and is skipped.
                return new StorageEntry(field2, bundleHolder, field4, field5);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field3 = 0;
                long field2 = 0;
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readLong(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor order is the long id 2, the string id 1, then the int id 3.
                return new ClientSession(field2, field1, field3);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field5 = 0;
                long field1 = 0;
                byte[] field2 = null;
                String field3 = null;
                Bundle bundle = null;
                String field7 = null;
                long field6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 2:
                            // The byte array uses the same manual pattern as the int arrays in
                            // case 12. A zero declared size means null, and after a non-empty read
                            // the position jumps to start plus size, so the next header is found
                            // even if the array read stopped short.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                field2 = null;
                            } else {
                                field2 = parcel.createByteArray();
                            }
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            bundle = SafeParcelReader.createBundle(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Ids 1 to 7 are passed in order. Both the byte array and the Bundle may be null.
                return new DataBlob(field1, field2, field3, bundle, field5, field6, field7);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList ids = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The list of ids is read element by element. The first int in the body is
                        // the count, followed by that many ints, each boxed into the list. For
                        // example, a 12-byte body with count 2 yields two Integers.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int dataPosition = parcel.dataPosition();
                        if (size == 0) {
                            ids = null;
                        } else {
                            // A zero declared size leaves the list null, which differs from an
                            // empty list. A body with count 0 produces an empty list.
                            ids = new ArrayList();
                            int count = parcel.readInt();
                            for (int index = 0; index < count; index = index + 1) {
                                ids.add(Integer.valueOf(parcel.readInt()));
                            }
                            // Realigns to start plus declared size after the elements are read. In
                            // the zero-size branch no bytes were consumed, so no jump is needed
                            // there.
                            parcel.setDataPosition(dataPosition + size);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IdList(ids);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList blobs = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Elements decode through DataBlob.CREATOR. The result is null only when
                        // id 1 never appears.
                        blobs = SafeParcelReader.createTypedList(parcel, header, DataBlob.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new DataBlobList(blobs);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Ids 4, 5 and 8 are held in boxed types so that a field the writer left out, or
                // wrote with zero size, can stay null instead of collapsing to 0.
                Double field8 = null;
                long field3 = 0;
                String field2 = null;
                Long field4 = null;
                Float field5 = null;
                String field6 = null;
                String field7 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 4:
                            // A zero declared size marks the Long as null. Otherwise the declared
                            // size and the expected width of 8 bytes go to ensureSize before the
                            // raw long is read directly from the parcel.
                            int longSize = SafeParcelReader.readSize(parcel, header);
                            if (longSize == 0) {
                                field4 = null;
                                break;
                            } else {
                                SafeParcelReader.ensureSize(parcel, longSize, 8);
                                field4 = Long.valueOf(parcel.readLong());
                                break;
                            }
                        case 5:
                            int floatSize = SafeParcelReader.readSize(parcel, header);
                            if (floatSize == 0) {
                                field5 = null;
                                break;
                            } else {
                                // Same nullable pattern as id 4, but with the 4-byte width that a
                                // float occupies.
                                SafeParcelReader.ensureSize(parcel, floatSize, 4);
                                field5 = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            field6 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            int doubleSize = SafeParcelReader.readSize(parcel, header);
                            if (doubleSize == 0) {
                                field8 = null;
                                break;
                            } else {
                                // Doubles use the 8-byte width. writeRecord emits this field only
                                // when its Double is non-null, with an 8-byte header that matches
                                // this check.
                                SafeParcelReader.ensureSize(parcel, doubleSize, 8);
                                field8 = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Ids 1 to 8 are passed in order, with the three boxed values possibly null.
                return new TimedRecord(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long field6 = 0;
                long field7 = 0;
                long field14 = 0;
                long field22 = 0;
                long field29 = 0;
                long field34 = 0;
                long field37 = 0;
                // Four strings start as empty strings and the others start as null, so an absent
                // id 25, 26, 31 or 36 reaches ExtendedRecord as "" rather than null.
                String field25 = "";
                String field26 = "";
                String field31 = "";
                String field36 = "";
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field8 = null;
                String field12 = null;
                Boolean field21 = null;
                ArrayList<String> field23 = null;
                String field27 = null;
                String field35 = null;
                // These non-zero starting values apply only when the id is missing: id 11 defaults
                // to Integer.MIN_VALUE widened to long, ids 9 and 16 default to true, and id 30
                // defaults to 100.
                long field11 = -2147483648L;
                boolean field9 = true;
                boolean field10 = false;
                int field15 = 0;
                boolean field16 = true;
                boolean field18 = false;
                boolean field28 = false;
                int field30 = 100;
                int field32 = 0;
                int field38 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The ids handled run from 2 to 38 with gaps. Ids 1, 13, 17, 19, 20, 24 and 33
                    // have no case and are skipped like any unknown id.
                    switch ((char) header) {
                        case 2:
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 8:
                            field8 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 10:
                            field10 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 12:
                            field12 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 14:
                            field14 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 15:
                            field15 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 16:
                            field16 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 18:
                            field18 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 21: {
                            // A three-state Boolean: a zero declared size gives null. Otherwise a
                            // 4-byte int is checked and read, where 0 is false and any other value
                            // is true.
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                field21 = null;
                                break;
                            }
                            SafeParcelReader.ensureSize(parcel, size, 4);
                            field21 = parcel.readInt() != 0;
                            break;
                        }
                        case 22:
                            field22 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 23: {
                            // A string list with the same shape as the arrays above. A zero size
                            // leaves it null and breaks out before any read. Otherwise the list is
                            // created and the position is realigned to start plus declared size.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                field23 = null;
                                break;
                            }
                            field23 = parcel.createStringArrayList();
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }
                        case 25:
                            field25 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 26:
                            field26 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 27:
                            field27 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 28:
                            field28 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 29:
                            field29 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 30:
                            field30 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 31:
                            field31 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 32:
                            field32 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 34:
                            field34 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 35:
                            field35 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 36:
                            field36 = SafeParcelReader.createString(parcel, header);
                            break;
                        case 37:
                            field37 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 38:
                            field38 = SafeParcelReader.readInt(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ascending id order with the skipped ids left out, starting at
                // id 2 and ending at id 38. Mind the mix of long, String, boolean and int
                // positions when editing.
                return new ExtendedRecord(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field14, field15, field16, field18, field21, field22, field23, field25, field26, field27, field28, field29, field30, field31, field32, field34, field35, field36, field37, field38);
            }
        }
    }

    /**
     * Writes a ClientSettings using the same ids that case 13 reads. Fixed-width values get an
     * explicit header with their byte size, followed by the raw value. Objects, strings, binders,
     * arrays and bundles go through the writer helpers, which add their own headers. Id 9 is never
     * written, matching the reader's lack of a case for it.
     */
    public static void writeClientSettings(ClientSettings clientSettings, Parcel parcel, int flags) {
        // Opens the object body and returns its start position, which finishObjectHeader needs at
        // the end. 20293 is passed as given, and the same constant opens all three writers.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        int version = clientSettings.version;
        // The second argument is the body's byte size: 4 for each int here, and 8 for the longs in
        // the other writers.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(clientSettings.serviceId);
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(clientSettings.clientVersion);
        // The order of writes here is only for convenience, because the reader dispatches on id.
        // Ids must still not repeat: a repeated id would make the later value win on read.
        SafeParcelWriter.writeString(parcel, 4, clientSettings.packageName);
        SafeParcelWriter.writeIBinder(parcel, 5, clientSettings.accountBinder);
        SafeParcelWriter.writeTypedArray(parcel, 6, clientSettings.scopes, flags);
        SafeParcelWriter.writeBundle(parcel, 7, clientSettings.extras);
        SafeParcelWriter.writeParcelable(parcel, 8, clientSettings.account, flags);
        // Ids 10 and 11 carry the default and API feature arrays, which case 13 reads back into
        // its field10 and field11 locals.
        SafeParcelWriter.writeTypedArray(parcel, 10, clientSettings.defaultFeatures, flags);
        SafeParcelWriter.writeTypedArray(parcel, 11, clientSettings.apiFeatures, flags);
        SafeParcelWriter.writeHeader(parcel, 12, 4);
        // Booleans are written as a 4-byte int, 1 or 0, which the reader's readBoolean decodes at
        // the matching id.
        parcel.writeInt(clientSettings.enabled ? 1 : 0);
        SafeParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(clientSettings.level);
        int secondaryEnabled = clientSettings.secondaryEnabled ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(secondaryEnabled);
        SafeParcelWriter.writeString(parcel, 15, clientSettings.tag);
        // Closes the body opened at start. Everything written between the two calls is what the
        // reader's end bound covers, so no field may be written after this line.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Writes a StorageEntry in the layout that case 21 reads: the name string at id 2, the nested
     * params object at id 3, the origin string at id 4, and the timestamp as an 8-byte long at id
     * 5.
     */
    public static void writeStoredEntry(StorageEntry storageEntry, Parcel parcel, int flags) {
        String name = storageEntry.name;
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, name);
        // The nested BundleHolder is written with the caller's flags, which are passed through to
        // its own writing.
        SafeParcelWriter.writeParcelable(parcel, 3, storageEntry.params, flags);
        SafeParcelWriter.writeString(parcel, 4, storageEntry.origin);
        // The long needs an explicit 8-byte header because it is written raw with writeLong. Case
        // 21 reads it back with readLong.
        SafeParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(storageEntry.timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Writes a TimedRecord in the layout case 26 reads: version at id 1, name at id 2, and
     * timestamp at id 3, then the optional boxed long at id 4, the two strings at ids 6 and 7, and
     * the optional double at id 8.
     */
    public static void writeRecord(TimedRecord record, Parcel parcel) {
        int version = record.version;
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        SafeParcelWriter.writeString(parcel, 2, record.name);
        SafeParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(record.timestamp);
        Long l = record.longValue;
        // A null Long is left out entirely, with no header, so the reader's field4 stays null. A
        // present value gets an 8-byte header, which satisfies the reader's size check.
        if (l != null) {
            SafeParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(l.longValue());
        }
        SafeParcelWriter.writeString(parcel, 6, record.origin);
        SafeParcelWriter.writeString(parcel, 7, record.stringValue);
        Double d = record.doubleValue;
        // Handled like the Long: the field exists in the parcel only when the Double is non-null,
        // and is written as an 8-byte value.
        if (d != null) {
            SafeParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(d.doubleValue());
        }
        // Ends the body begun above. Any field added to this method must be written before this
        // call.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
