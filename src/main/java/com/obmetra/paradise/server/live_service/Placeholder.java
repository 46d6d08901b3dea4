/*
 * Empty final class with no fields, methods or behavior.
 */
package com.obmetra.paradise.server.live_service;

public final class Placeholder {}
