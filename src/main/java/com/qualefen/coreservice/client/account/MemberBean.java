/*
 * One account member, as decoded by Gson from the member lists the account service returns. The
 * library reads none of its keys, so it declares no fields.
 */
package com.qualefen.coreservice.client.account;

public class MemberBean {
}
