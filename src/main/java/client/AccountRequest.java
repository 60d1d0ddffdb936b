/*
 * Parcelable request carrying a version, an Account, an int w3 and a GoogleSignInAccount.
 * writeToParcel writes these under field ids 1 to 4, in that order, inside one object header.
 */
package client;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import parcel.TypedCreator;
import writer.SafeParcelWriter;

public final class AccountRequest implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(8);
    public final int version;
    public final Account account;
    public final int w3;
    public final GoogleSignInAccount signInAccount;

    public AccountRequest(int version, Account account, int w3, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.w3 = w3;
        this.signInAccount = signInAccount;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // Each int gets a header with size 4, the byte width of a Java int. The parcelable fields
        // go through writeParcelable with their own ids and the caller's flags.
        SafeParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(version);
        SafeParcelWriter.writeParcelable(dest, 2, account, flags);
        SafeParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(w3);
        SafeParcelWriter.writeParcelable(dest, 4, signInAccount, flags);
        // Closes the header with the position that beginObjectHeader returned, so these two calls
        // must stay paired around every field.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
