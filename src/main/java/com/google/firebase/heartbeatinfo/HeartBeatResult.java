package com.google.firebase.heartbeatinfo;

import java.util.List;

/**
 * The stored heartbeat dates of one user agent.
 */
public record HeartBeatResult(String userAgent, List<String> usedDates) {}
