/*
 * Extends the raw BaseRequest type and adds no members of its own.
 */
package com.fenrevel.market.api.user;

import com.fenrevel.market.network.BaseRequest;

public class BaseBespeakRequest extends BaseRequest {
}
