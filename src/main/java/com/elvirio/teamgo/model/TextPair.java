/*
 * Plain holder for a single url string.
 */
package com.elvirio.teamgo.model;

public class TextPair {
    public String url;
}
