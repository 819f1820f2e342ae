/*
 * Abstract base that joins MarkerTypeMappings and CharityScheduleScreen without adding members of
 * its own.
 */
package app.common.base;

import app.charity.CharityScheduleScreen;

import app.markers.MarkerTypeMappings;

public abstract class CommonBaseTwo implements MarkerTypeMappings, CharityScheduleScreen {
}
