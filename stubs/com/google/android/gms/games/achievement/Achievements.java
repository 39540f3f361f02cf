/*
 * Stand-in for the Google Play games achievements: no registry serves it; it keeps each client's
 * unlocked ids in memory, without any server.
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class Achievements {

    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    // Unlocked ids, kept per client so separate clients share nothing.
    private final Map<GoogleApiClient, Set<String>> unlocked = new WeakHashMap<>();

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    public synchronized void unlock(GoogleApiClient client, String achievementId) {
        if (client == null || !client.isConnected()) {
            return;
        }
        Set<String> ids = unlocked.get(client);
        if (ids == null) {
            ids = new HashSet<>();
            unlocked.put(client, ids);
        }
        ids.add(achievementId);
    }

    // For tests: whether this client has unlocked the id.
    public synchronized boolean isUnlocked(GoogleApiClient client, String achievementId) {
        Set<String> ids = unlocked.get(client);
        return ids != null && ids.contains(achievementId);
    }
}
