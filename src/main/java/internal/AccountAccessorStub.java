package internal;

public final class AccountAccessorStub {

    public static int marker;
}
