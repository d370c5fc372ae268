/*
 * Stand-in for the geometry the fuel API server and Google's Directions service compute: great-circle
 * distances, distance from a point to a route, and Google's encoded-polyline format. Part of the
 * fuel API stand-in server (FuelApiServer).
 */
package standin.fuelapi;

import java.util.ArrayList;
import java.util.List;

final class Geo {
    static final double EARTH_KM = 6371.0088;

    private Geo() {
    }

    /** Haversine distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Length in km of a path of [lat, lng] points. */
    static double length(List<double[]> path) {
        double total = 0;
        for (int i = 1; i < path.size(); i++) {
            total += km(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
        }
        return total;
    }

    /**
     * Distance from a point to a path: {km to the nearest point of the path, km along the path up
     * to that point}. Each segment is projected on a local flat plane, which is exact enough over
     * the few km a segment spans.
     */
    static double[] toPath(double lat, double lng, List<double[]> path) {
        double best = Double.MAX_VALUE, bestAlong = 0, along = 0;
        if (path.size() == 1) {
            return new double[]{km(lat, lng, path.get(0)[0], path.get(0)[1]), 0};
        }
        for (int i = 1; i < path.size(); i++) {
            double[] a = path.get(i - 1), b = path.get(i);
            double kx = Math.cos(Math.toRadians(lat)) * 111.32, ky = 110.574;
            double ax = (a[1] - lng) * kx, ay = (a[0] - lat) * ky, bx = (b[1] - lng) * kx, by = (b[0] - lat) * ky;
            double dx = bx - ax, dy = by - ay, len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            double px = ax + t * dx, py = ay + t * dy;
            double d = Math.sqrt(px * px + py * py);
            double segment = km(a[0], a[1], b[0], b[1]);
            if (d < best) {
                best = d;
                bestAlong = along + t * segment;
            }
            along += segment;
        }
        return new double[]{best, bestAlong};
    }

    /** Google's encoded polyline (precision 1e5). */
    static String encode(List<double[]> path) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : path) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    static List<double[]> decode(String encoded) {
        List<double[]> path = new ArrayList<>();
        int index = 0;
        long lat = 0, lng = 0;
        while (index < encoded.length()) {
            long[] r = decodeValue(encoded, index);
            lat += r[0];
            r = decodeValue(encoded, (int) r[1]);
            lng += r[0];
            index = (int) r[1];
            path.add(new double[]{lat / 1e5, lng / 1e5});
        }
        return path;
    }

    private static long[] decodeValue(String s, int index) {
        long result = 0;
        int shift = 0, b;
        do {
            if (index >= s.length()) {
                throw new IllegalArgumentException("truncated polyline");
            }
            b = s.charAt(index++) - 63;
            result |= (long) (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        return new long[]{(result & 1) != 0 ? ~(result >> 1) : result >> 1, index};
    }
}
