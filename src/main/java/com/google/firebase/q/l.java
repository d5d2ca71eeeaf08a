package com.google.firebase.q;

import java.util.List;

/**
 * The stored heartbeat dates of one user agent: c() the agent, b() its dates.
 */
public record l(String c, List<String> b) {}
