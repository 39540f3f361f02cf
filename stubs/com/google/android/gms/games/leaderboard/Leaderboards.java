/*
 * Stand-in for the Google Play games leaderboards: no registry serves it; it keeps each client's
 * best scores in memory, without any server.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Leaderboards {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    // Best score per leaderboard id, kept per client so separate clients share nothing.
    private final Map<GoogleApiClient, Map<String, Long>> bestScores = new WeakHashMap<>();

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        if (client == null || !client.isConnected()) {
            return;
        }
        Map<String, Long> scores = bestScores.get(client);
        if (scores == null) {
            scores = new HashMap<>();
            bestScores.put(client, scores);
        }
        Long best = scores.get(leaderboardId);
        if (best == null || score > best) {
            scores.put(leaderboardId, score);
        }
    }

    // For tests: the best score kept for this client and leaderboard, or null.
    public synchronized Long getBestScore(GoogleApiClient client, String leaderboardId) {
        Map<String, Long> scores = bestScores.get(client);
        return scores == null ? null : scores.get(leaderboardId);
    }
}
