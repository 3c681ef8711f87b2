/*
 * Declares no members, so it holds only the head inherited from BaseInfoPocket.
 */
package com.galdeza.movieticket.model;

import com.galdeza.movieticket.model.ob.BaseInfoPocket;

public class RemoveVoucher extends BaseInfoPocket {
}
