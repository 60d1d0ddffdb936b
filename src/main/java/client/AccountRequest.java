package client;

import static writer.SafeParcelWriter.*;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import parcel.TypedCreator;

public final class AccountRequest implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(8);
    public final int version;
    public final Account account;
    public final int w3;
    public final GoogleSignInAccount signInAccount;

    public AccountRequest(int version, Account account, int w3, GoogleSignInAccount signInAccount) {
        this.version = version; this.account = account; this.w3 = w3; this.signInAccount = signInAccount;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel d, int f) {
        int s = beginObjectHeader(d, 20293);
        writeHeader(d, 1, 4); d.writeInt(version);
        writeParcelable(d, 2, account, f);
        writeHeader(d, 3, 4); d.writeInt(w3);
        writeParcelable(d, 4, signInAccount, f);
        finishObjectHeader(d, s);
    }
}
