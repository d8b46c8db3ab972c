/*
 * One registered face, as decoded by Gson from the face list the account service returns. The
 * library reads none of its keys, so it declares no fields.
 */
package com.qualefen.coreservice.client.person;

public class FaceBean {
}
