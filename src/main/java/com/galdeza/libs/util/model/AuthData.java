package com.galdeza.libs.util.model;

/**
 * The platform check's reply.
 */
public class AuthData extends ErrorMessage {
}
