package com.galdeza.movie.util;

import com.galdeza.movie.model.ErrorMessage;

import java.io.IOException;

public class IPSUtils {

    /** Follows the play URL's redirects: errorCode "0" with the final URL as errorMessage. */
    public static ErrorMessage resolveRedirect(String url) throws IOException {
        ErrorMessage message = new ErrorMessage();
        message.setErrorCode("0");
        message.setErrorMessage(SystemUtil.resolveRedirect(url));
        return message;
    }
}
