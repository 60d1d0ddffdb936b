/*
 * Bundles a sign-in's ConnectionStatus with a ResolveAccountResponse as final fields; the
 * constructor accepts either one as null.
 */
package signin;

import internal.ResolveAccountResponse;
import result.ConnectionStatus;

public final class SignInResponse {

    public final ConnectionStatus status;
    public final ResolveAccountResponse resolveResponse;

    public SignInResponse(ConnectionStatus status, ResolveAccountResponse resolveResponse) {
        this.status = status;
        this.resolveResponse = resolveResponse;
    }
}
