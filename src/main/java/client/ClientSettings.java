/*
 * Parcelable settings for one client. They hold ids and versions, a package name and tag, an
 * account binder and account, scopes, extras, two feature arrays and two flags. Every field is
 * final and is set by the single constructor. Writing is passed to
 * TypedCreator.writeClientSettings with the caller's flags, and CREATOR is a TypedCreator built
 * with kind 13.
 */
package client;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import parcel.ParcelFeature;
import parcel.TypedCreator;

public final class ClientSettings implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(13);
    // What the reader gives when ids 6, 10 or 11 are absent.
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    /**
     * Because the array has length zero, one shared instance can serve every read without risk of
     * being filled in.
     */
    public static final ParcelFeature[] DEFAULT_FEATURES = new ParcelFeature[0];
    public final int version, serviceId, clientVersion, level;
    public final String packageName, tag;
    public final IBinder accountBinder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final ParcelFeature[] defaultFeatures, apiFeatures;
    public final boolean enabled, secondaryEnabled;

    /**
     * The parameter order differs from the field declarations: level comes after enabled, and tag
     * comes last. Positional callers must follow this order, not the field list.
     */
    public ClientSettings(int version, int serviceId, int clientVersion, String packageName, IBinder accountBinder,
            Scope[] scopes, Bundle extras, Account account, ParcelFeature[] defaultFeatures,
            ParcelFeature[] apiFeatures, boolean enabled, int level, boolean secondaryEnabled, String tag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.packageName = packageName;
        this.accountBinder = accountBinder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
        this.enabled = enabled;
        this.level = level;
        this.secondaryEnabled = secondaryEnabled;
        this.tag = tag;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        TypedCreator.writeClientSettings(this, dest, flags);
    }
}
