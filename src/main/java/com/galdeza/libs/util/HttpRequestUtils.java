package com.galdeza.libs.util;

/**
 * The name that AuthUtil and ProbeUtil call the library's HTTP helper by; its calls are those of
 * HttpUtils_2.
 */
public class HttpRequestUtils extends HttpUtils_2 {
}
