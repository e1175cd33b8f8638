/*
 * Read-only holder of the encrypted reply; nothing here decrypts it.
 */
package com.valmenex.models;

/**
 * Reply of the ValmeNex API: the hex of the AES-encrypted ResponseModel JSON.
 */
public class ApiResponse {
    private String encrypt;

    public String getEncrypt() {
        return encrypt;
    }
}
