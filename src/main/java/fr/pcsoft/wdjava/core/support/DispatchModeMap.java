/*
 * Holds a lookup table from each DeviceModel constant's ordinal to a fixed case number from 1 to
 * 6. The static initializer fills it once, when the class loads.
 */
package fr.pcsoft.wdjava.core.support;

final class DispatchModeMap {
    /**
     * Sized to the number of DeviceModel constants; any slot left unassigned keeps the value 0.
     */
    static final int[] deviceModelCases = new int[DeviceModel.values().length];

    static {
        // Each constant gets its own try, so a NoSuchFieldError skips only that entry and leaves
        // its slot at 0. For example, PHONE's ordinal maps to 1.
        try {
            deviceModelCases[DeviceModel.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceModelCases[DeviceModel.TABLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceModelCases[DeviceModel.TV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceModelCases[DeviceModel.CAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceModelCases[DeviceModel.WATCH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceModelCases[DeviceModel.OTHER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
