package com.obmetra.paradise.chat.bean;

/**
 * The price and praise of a call, passed along when a call is placed (none is read yet).
 */
public class PriceAndPraiseBean {
}
