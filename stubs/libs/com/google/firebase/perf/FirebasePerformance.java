// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf.FirebasePerformance), which the
// registry doesn't serve. Nothing is sent: each HTTP metric, once stopped, is kept in memory (the latest ones).
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebasePerformance {

    private static final int MAX_METRICS = 200;
    private static FirebasePerformance instance;

    private final ArrayDeque<HttpMetric> stoppedMetrics = new ArrayDeque<>();

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public HttpMetric newHttpMetric(URL url, String httpMethod) {
        return new HttpMetric(this, url, httpMethod);
    }

    public synchronized void record(HttpMetric metric) {
        if (stoppedMetrics.size() == MAX_METRICS) {
            stoppedMetrics.removeFirst();
        }
        stoppedMetrics.addLast(metric);
    }

    public synchronized List<HttpMetric> getStoppedMetrics() {
        return Collections.unmodifiableList(new ArrayList<>(stoppedMetrics));
    }
}
