/*
 * Reassembles BLE notification chunks into frames and publishes decoded frames. A frame starts
 * with 0xAA, byte 1 counts the bytes after it (total length = count + 2), byte 2 is the type, and
 * the last byte is the 8-bit sum of all earlier bytes. onNewDataReceived feeds packageData, which
 * buffers partial frames in the static mPackData and recurses on bytes left over after a complete
 * frame. parsePackData checks each frame, drops an exact repeat of the last accepted frame, and
 * posts a DumbbellData or firmware/battery event on the default EventBus. Chunks that begin with
 * the heartbeat init bytes trigger a write back and start a single retry proxy, which cleanCache
 * cancels.
 */
package com.obmevia.controller.ble.dataparse;

import android.util.Log;

import com.obmevia.controller.ble.DumbbellHeartbeatCmdRetryProxy;
import com.obmevia.controller.ble.cmd.DumbbellHeartbeatCmd;
import com.obmevia.controller.ble.core.BleManager;
import com.obmevia.controller.ble.data.DumbbellData;
import com.obmevia.controller.ble.data.DumbbellFwverAndBatteryData;
import com.obmevia.controller.event.ble.DumbbellFwverAndBatteryDataEvent;
import com.obmevia.controller.utils.ByteUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class BleDataParser {
    private static final String TAG = BleDataParser.class.getSimpleName();
    private DumbbellHeartbeatCmdRetryProxy mCmdProxy;
    private final int DATA_COUNT_POSITION = 1;
    private final int DATA_TYPE_POSITION = 2;

    private boolean DEBUG = false;

    /**
     * Clears both static buffers, which every parser instance shares. This stops a half-built
     * frame or a remembered duplicate from affecting later data.
     */
    public void cleanCache(){
        mPackData = null;
        mByteData = null;
        if(mCmdProxy != null){
            mCmdProxy.cancel();
            mCmdProxy = null;
        }
    }

    /**
     * Bytes beyond count + 2 are ignored. Example: AA 02 03 gives expectLen 4, so 0xAA + 0x02 +
     * 0x03 = 0xAF must equal byte 3.
     */
    private boolean isValid(byte data[]){
        if (data == null || data.length < DATA_TYPE_POSITION + 1){
            Log.e(TAG,"data length incorrect:" + ByteUtils.byte2String(data));
            return false;
        }
        //check length
        int dataCount  = data[DATA_COUNT_POSITION] & 0xff;
        int expectLen = dataCount + 2;// 2:AA + Len
        int realLen = data.length;
        if (realLen < expectLen){
            Log.e(TAG,String.format("ble data [%s] length incorrect expect[%d] < real[%d]!",ByteUtils.byte2String(data),expectLen,realLen));
            return false;
        }
        //check sum
        byte sum = 0;
        for (int i = 0; i < (expectLen - 1); i++) {
            sum += data[i];
        }
        if (sum != data[expectLen - 1]){
            Log.e(TAG,String.format("BLE data [%s] check sum failed!",ByteUtils.byte2String(data)));
            return false;
        }
        return true;
    }

    private void packageData(byte[] data) {
        int data_len = 0;
        int expect_data_len = 0;

        Log.d(TAG, "packageData data.len=" + data.length);
        if(data.length == 0){
            return;
        }

        // Matching compares hex strings with startsWith, so the chunk must begin with the whole
        // init sequence. The init bytes are written back on every match, but only one proxy is
        // created while mCmdProxy is null. This check runs before framing, including on recursive
        // leftover calls.
        if(ByteUtils.byte2String(data).startsWith(ByteUtils.byte2String(DumbbellHeartbeatCmd.getInitByte()))){
            BleManager.getInstance().write(DumbbellHeartbeatCmd.getInitByte());//初始化哑铃可发送数据.
            if(mCmdProxy == null){
                Log.d(TAG, "mCmdProxy.start()---");
                mCmdProxy = new DumbbellHeartbeatCmdRetryProxy(DumbbellHeartbeatCmd.getByte());//应答  哑铃 数据.
                mCmdProxy.start();
            }
        }
        data_len = data.length;


        // 没有缓存数据
        if (null == mPackData) {

            // 确认帧头
            if ((data[0] & 0xff) != 0xaa) {
                Log.e(TAG, "invalid data:" + ByteUtils.byte2String(data));
                return;
            }
            // A lone header byte has no count yet, so it is buffered. The next chunk's first byte
            // is then read as the count (see the else branch).
            if (data_len == 1) {
                mPackData = data.clone();
                return;
            }

            // 获取长度
            expect_data_len = (data[DATA_COUNT_POSITION] & 0xff) + 2;      // 预期总长度
            // Example: count 0x11 gives an expected length of 19. A 19-byte chunk is parsed
            // directly. A 25-byte chunk has its first 19 bytes parsed and the other 6 fed back in.
            // A 10-byte chunk is buffered.
            if (expect_data_len == data_len) {
                //验证过程
                parsePackData(data);
                mPackData = null;
            } else if (data_len > expect_data_len) {
                mPackData = ByteUtils.subBytes(data, 0, expect_data_len);

                parsePackData(mPackData);
                mPackData = null;
                Log.e(TAG,"mPackData == null goto packageData");
                packageData(ByteUtils.subBytes(data, expect_data_len, data_len - expect_data_len));
            } else {
                mPackData = data.clone();
            }
        }
        // 有缓存数据
        else {
            // If only the header is buffered, the count is the new chunk's first byte. Example: 8
            // buffered bytes of a 19-byte frame plus a 15-byte chunk gives 23, so 11 bytes
            // complete the frame and 4 are recursed.
            expect_data_len = (mPackData.length == 1 ? data[0]  & 0xff : mPackData[DATA_COUNT_POSITION]  & 0xff)+ 2;
            // 整个包的长度 = 合并包长度 ＋ 当次数据包长度
            data_len = data.length + mPackData.length;
            if (data_len == expect_data_len) {
                mPackData = ByteUtils.assembleBytes(mPackData, data);
                parsePackData(mPackData);
                mPackData = null;
                // 整个包长度> 预期的长度
            } else if (data_len > expect_data_len) {
                int to_add_data_len = expect_data_len - mPackData.length;
                byte[] bt_to_add_in = ByteUtils.subBytes(data, 0, to_add_data_len);
                mPackData = ByteUtils.assembleBytes(mPackData, bt_to_add_in);
                parsePackData(mPackData);
                mPackData = null;
                Log.e(TAG,"mPackData!= null data_len + mPackData.length > expect_data_len goto packageData");
                packageData(ByteUtils.subBytes(data, to_add_data_len,data.length - to_add_data_len));
            } else {
                mPackData = ByteUtils.assembleBytes(mPackData, data);
            }
        }
    }


    /**
     * These buffers are static, so every parser instance shares them. mByteData holds the last
     * accepted frame for duplicate suppression.
     */
    public static byte[] mByteData;
    public static byte[] mPackData;

    public void onNewDataReceived(byte[] data){
        packageData(data);
    }

    /**
     * Two consecutive identical frames produce only one event, because the second equals
     * mByteData.
     */
    public void parsePackData(byte[] data) {
        if (!isValid(data)) {
            return;
        }
        if (null != mByteData && Arrays.equals(mByteData,data)){
            return;
        }
        Log.d(TAG, "parsePackData -------: " + ByteUtils.byte2String(data));
        mByteData =  data.clone();
        parserData(data);

    }

    /**
     * Types other than the two known constants are ignored without logging an error.
     */
    private void parserData(byte[] data){
        int dataType = data[DATA_TYPE_POSITION] & 0xff ;
        Log.d(TAG, "parsePackData ----data_type---: " + dataType);
        switch (dataType){
            case DumbbellData.dataType:
                parseDumbbellData(data);
                break;
            case DumbbellFwverAndBatteryData.dataType:
                parserDumbbellFWverAndBatteryData(data);
                break;
        }
    }
    /**
     * isValid only guarantees count + 2 bytes, so this guard covers the constructor's reads up to
     * index 18.
     */
    private void parseDumbbellData(byte[] data) {
        if (data.length < 19) {
            Log.e(TAG, "dumbbell data length incorrect:" + ByteUtils.byte2String(data));
            return;
        }
        DumbbellData dumbData = new DumbbellData(data);
        if(DEBUG){
            Log.d(TAG, dumbData.toString());
        }
        EventBus.getDefault().post(dumbData);
    }
    /**
     * The constructor reads up to index 11, hence the 12-byte minimum.
     */
    private void parserDumbbellFWverAndBatteryData(byte[] data){
        if (data.length < 12) {
            Log.e(TAG, "firmware and battery data length incorrect:" + ByteUtils.byte2String(data));
            return;
        }
        DumbbellFwverAndBatteryData dumbData = new DumbbellFwverAndBatteryData(data);
        if(DEBUG){
            Log.d(TAG, dumbData.toString());
        }
        EventBus.getDefault().post(new DumbbellFwverAndBatteryDataEvent(dumbData));
    }
}
