/*
 * Turns one checked dumbbell frame into three orientation angles and six scaled motion readings.
 * The byte-array constructor reads a flag byte and three angle bytes. It adds 256 to an angle when
 * its flag bit is set, then subtracts 180, giving a range of -180 to 331. It also reads six
 * little-endian signed 16-bit values through getInt16 and divides each by 100. The no-argument
 * constructor leaves every field zero.
 */
package com.obmevia.controller.ble.data;

public class DumbbellData {
    public static final int dataType = 0x20;
    public int d0 = 0;
    public int y0 = 0;
    public int r0 = 0;
    public int p0 = 0;
    public int yaw = 0;
    public int roll = 0;
    public int pitch = 0;
    public int ax = 0;
    public int ay = 0;
    public int az = 0;
    public int gx = 0;
    public int gy = 0;
    public int gz = 0;

    public DumbbellData() {
    }

    @Override
    public String toString() {
        return "DumbbellData{" +
                "d0=" + d0 +
                ", y0=" + y0 +
                ", r0=" + r0 +
                ", p0=" + p0 +
                ", yaw=" + yaw +
                ", roll=" + roll +
                ", pitch=" + pitch +
                ", ax=" + ax +
                ", ay=" + ay +
                ", az=" + az +
                ", gx=" + gx +
                ", gy=" + gy +
                ", gz=" + gz +
                '}';
    }

    /**
     * Reads indices 3 to 18, so the array needs at least 19 bytes. Example: y0 = 16 with flag 0x40
     * set in d0 gives 16 + 256 - 180 = 92 for yaw.
     */
    public DumbbellData(byte[] data) {
        d0 = (data[3] & 0xff);
        y0 = (data[4] & 0xff);
        r0 = (data[5] & 0xff);
        p0 = (data[6] & 0xff);
        // flag bits in d0 carry the ninth bit of each angle
        int yawValue = y0;
        if ((d0 & 0x40) != 0) yawValue += 256;
        yawValue = yawValue - 180;
        int rollValue = r0;
        if ((d0 & 0x20) != 0) rollValue += 256;
        rollValue = rollValue - 180;
        int pitchValue = p0;
        if ((d0 & 0x10) != 0) pitchValue += 256;
        pitchValue = pitchValue - 180;


        yaw = yawValue;
        roll = rollValue;
        pitch = pitchValue;
        // Integer division truncates toward zero, so a raw -150 becomes -1 and a raw 99 becomes 0.
        ax = getInt16(data[7],data[8]) / 100;
        ay = getInt16(data[9],data[10]) / 100;
        az = getInt16(data[11],data[12]) / 100;
        gx = (getInt16(data[13],data[14]) / 100);
        gy = (getInt16(data[15],data[16]) / 100);
        gz = (getInt16(data[17],data[18]) / 100);
    }

    /**
     * b0 is the low byte and b1 the high byte. Example: b0 = 0x30, b1 = 0xFF gives 0xFF30 = 65328,
     * which is above 0x7fff, so the result is 65328 - 65536 = -208.
     */
    public int getInt16(byte b0, byte b1){
        int result = b1&0xFF;
        result = (result<<8) + (b0 & 0xFF);
        if(result > 0x7fff)
            result = result - 0x10000;

        return( result );
    }
}
