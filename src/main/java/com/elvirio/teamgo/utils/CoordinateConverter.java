/*
 * Maps a latitude/longitude pair to a new point by perturbing its polar radius and angle and
 * adding a fixed offset, returning it as a Baidu map LatLng.
 */
package com.elvirio.teamgo.utils;

import com.baidu.mapapi.model.LatLng;

public final class CoordinateConverter {
    static {
        // The fields are declared below without initializers, so these static-initializer
        // assignments are their only values, set once when the class loads.
        PI = 3.1415926535897931;
        SEMI_MAJOR_AXIS = 6378245;
        ECCENTRICITY_SQUARED = 0.006693421622965943;
    }

    // Converts the point to polar form, perturbs radius and angle, and shifts it by a fixed offset
    public static LatLng applyOffset(double origLatitude, double origLongitude) {
        // Radius is the distance of (longitude, latitude) from zero plus a small sine term; for
        // input (0, 0) it is exactly 0.
        double radius =
                Math.sqrt(origLongitude * origLongitude + origLatitude * origLatitude)
                        + 0.00002 * Math.sin(PI * origLatitude);
        double theta =
                Math.atan2(origLatitude, origLongitude) + 0.000003
                        * Math.cos(PI * origLongitude);
        // Traced for (0, 0): theta is 0.000003 and radius 0, so the result is longitude 0.0065 and
        // latitude 0.006.
        double newLongitude = Math.cos(theta) * radius + 0.0065;
        double newLatitude = radius * Math.sin(theta) + 0.006;
        // LatLng takes latitude first, the reverse of the order used in the two lines above.
        return new LatLng(newLatitude, newLongitude);
    }

    public static double PI;
    public static double SEMI_MAJOR_AXIS, ECCENTRICITY_SQUARED;
}
