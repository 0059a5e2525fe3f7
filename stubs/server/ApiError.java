// Part of the backend stand-in: a failed call, answered as {"success":false,"errorCode":code,"errorMessage":...}.
package server;

final class ApiError extends Exception {

    /** Forced logout: the call needs a user and the token is missing or unknown. */
    static final String TOKEN_INVALID = "999999";

    final String code;

    ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
