/*
 * Wraps one named RMS RecordStore and runs every operation through a single dispatcher, keyed by
 * an operation code. The store is opened when the object is built, and again on demand by any
 * later operation other than close or delete. Close and delete drop the handle first, and delete
 * then removes the store by name. Any exception is swallowed and the dispatcher returns null.
 */
package game;

import javax.microedition.rms.RecordStore;

public class GameRms {
    private String name;
    private RecordStore rms;
    private int record_nums;
    /**
     * Operation codes passed to rmsOptions. RMS_OPEN matches no switch case, so it only opens the
     * store.
     */
    private final byte RMS_GET_NUMS         = 0;
    private final byte RMS_ADD_RECORD       = 1;
    private final byte RMS_REMOVE_RECORD    = 2;
    private final byte RMS_GET_RECORD       = 3;
    private final byte RMS_SET_RECORD       = 4;
    private final byte RMS_CLOSE            = 6;
    private final byte RMS_DELETE           = 7;
    private final byte RMS_OPEN             = 99;

    public GameRms(String na){
        name = na;
        rmsOptions(0, null, 0, 0, RMS_OPEN);
    }

    public int getRecordNums(){
        rmsOptions(0, null, 0, 0, RMS_GET_NUMS);
        // If counting fails, the value from the previous successful count is returned, or 0 at
        // first.
        return record_nums;
    }

    public void addRecord(byte[] info, int start, int length){
        rmsOptions(0, info, start, length, RMS_ADD_RECORD);
    }

    public void removeRecord(int recordId){
        rmsOptions(recordId, null, 0, 0, RMS_REMOVE_RECORD);
    }

    public void setRecord(int recordId, byte[] info, int start, int length){
        rmsOptions(recordId, info, start, length, RMS_SET_RECORD);
    }

    public byte[] getRecord(int recordId){ return rmsOptions(recordId, null, 0, 0, RMS_GET_RECORD); }

    public void close(){
        rmsOptions(0, null, 0, 0, RMS_CLOSE);
    }

    public void delete(){
        rmsOptions(0, null, 0, 0, RMS_DELETE);
    }

    /**
     * The result is non-null only for a successful RMS_GET_RECORD.
     */
    private byte[] rmsOptions(int recordId, byte[] info, int start, int length, int flag){
        try {
            if (flag == RMS_DELETE || flag == RMS_CLOSE) {
                if (rms != null){
                    rms.closeRecordStore();
                    rms = null;
                }
                if (flag == RMS_DELETE) RecordStore.deleteRecordStore(name);
            }
            else {
                // Opens with creation enabled, so a missing store is created on first use,
                // including after close or delete.
                if (rms == null) rms = RecordStore.openRecordStore(name, true);
                switch (flag) {
                    case RMS_GET_NUMS:
                        record_nums = rms.getNumRecords();
                        break;
                    case RMS_ADD_RECORD:
                        rms.addRecord(info, start, length);
                        break;
                    case RMS_REMOVE_RECORD:
                        rms.deleteRecord(recordId);
                        break;
                    case RMS_GET_RECORD:
                        return rms.getRecord(recordId);
                    case RMS_SET_RECORD:
                        rms.setRecord(recordId, info, start, length);
                        break;
                }
            }
            return null;
        }
        catch(Exception e) {
            return null;
        }
    }
}
