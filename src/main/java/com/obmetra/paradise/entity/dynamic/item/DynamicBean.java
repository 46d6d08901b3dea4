package com.obmetra.paradise.entity.dynamic.item;

/**
 * A post as the dynamic contract's optional presenter and view calls name it (nothing reads its
 * fields).
 */
public class DynamicBean {
}
