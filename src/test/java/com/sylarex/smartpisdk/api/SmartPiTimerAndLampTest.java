/*
 * Drives the SDK's SmartPi timer and disinfection-lamp calls through a Host that takes text lines,
 * each naming a manager method with JSON arguments, and checks what the registered listeners
 * receive. Each test first registers the listener lines it needs. It then uses answerTo to send a
 * request and get back the listener's argument array: index 0 holds the state, and later indexes
 * carry offsets, flags or payloads. setUp declares one SmartPi and one lamp under the names $pi
 * and $lamp and calls getWifi, whose first argument later appears as the account on lamp records.
 * The formatting of week masks and minute-of-day times is also checked on its own.
 */
package com.sylarex.smartpisdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.helloworld.host.Host;
import com.example.helloworld.utils.TimeUtils;
import com.gl.DisinfectionRecord;
import com.gl.DisinfectionRecordType;
import com.gl.GlDevStateInfo;
import com.gl.SmartPiTimerFull;
import com.gl.SmartPiTimerSimple;
import com.gl.StateType;
import com.gl.UvStateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The SDK's SmartPi timer and disinfection-lamp requests, called through the host example's SDK
 * lines with listeners that keep what arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartPiTimerAndLampTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        System.setProperty("host.pause", "50");
        // A new Host is built for each test, and the two devices and the getWifi call below are
        // replayed on it every time.
        host = new Host();
        host.line("@device $pi 02:00:00:00:20:01 SMART_PI 1.0.0 1.0.0");
        host.line("@device $lamp 02:00:00:00:20:02 DISINFECTION_LAMP 2.0.0 2.0.0");
        host.line("NetWorkModule.getWifi [\"appId\",\"appKey\"]");
    }

    /**
     * Builds a SmartPi timer as JSON: time is minutes after midnight, week is a day bitmask, and
     * the single action carries IR data 0A0B, which the detail check later looks for. ADD passes
     * id 0 and leaves the real id to the SDK.
     */
    private static String timer(int id, String name, int time, int week, boolean on) {
        return "{\"mTimerId\":" + id + ",\"mName\":\"" + name + "\",\"mTime\":" + time + ",\"mWeek\":" + week
                + ",\"mOnOff\":" + on + ",\"mActionList\":[{\"mSubId\":1,\"mValue\":\"01\",\"mDelay\":0,\"mIrData\":\"0A0B\"}]}";
    }

    @Test
    @SuppressWarnings("unchecked")
    public void smartPiTimersAreAddedListedChangedAndDeleted() throws Exception {
        // answerTo hands back the arguments that a named listener method receives, so these
        // listeners are set before any request is sent.
        host.line("SmartPiApiManager.setOnSetSmartPiTimerListener");
        host.line("SmartPiApiManager.setOnGetSmartPiTimerListListener");
        host.line("SmartPiApiManager.setOnGetSmartPiTimerDetailListener");
        String set = "OnSetSmartPiTimerListener.onSetSmartPiTimer";
        assertEquals(StateType.OK, ((Object[]) host.answerTo("SmartPiApiManager.setActionTimerInfoWithMd5 [\"$pi\",\"ADD\","
                + timer(0, "起床", 420, 31, true) + "]", set))[0]);
        host.answerTo("SmartPiApiManager.setActionTimerInfoWithMd5 [\"$pi\",\"ADD\"," + timer(0, "睡觉", 1380, 127, true) + "]", set);

        // Index 2 of the list callback holds the timers. The second ADD got id 2, so ids follow
        // the order of adding, starting from 1.
        List<SmartPiTimerSimple> list = (List<SmartPiTimerSimple>) ((Object[]) host.answerTo("SmartPiApiManager.getActionTimerListWithMd5 [\"$pi\"]",
                "OnGetSmartPiTimerListListener.onGetSmartPiTimerList"))[2];
        assertEquals(2, list.size());
        assertEquals("睡觉", list.get(1).mName);
        assertEquals(2, list.get(1).mTimerId);

        // Timer 2 becomes 13:00 (780 = 13 × 60) at weekends (mask 96). Timer 1 is then changed
        // through the simple call, which has no action list, to 09:05 (545 = 9 × 60 + 5) and
        // switched off.
        host.answerTo("SmartPiApiManager.setActionTimerInfoWithMd5 [\"$pi\",\"EDIT\"," + timer(2, "午睡", 780, 96, true) + "]", set);
        host.answerTo("SmartPiApiManager.toDeviceSmartPiTimerSetSimple [\"$pi\",\"EDIT\",{\"mTimerId\":1,\"mName\":\"起床\","
                + "\"mTime\":545,\"mWeek\":31,\"mOnOff\":false}]", set);
        SmartPiTimerFull detail = (SmartPiTimerFull) ((Object[]) host.answerTo("SmartPiApiManager.getTimerInfoDetailWithMd5 [\"$pi\",1]",
                "OnGetSmartPiTimerDetailListener.onGetSmartPiTimerDetail"))[2];
        assertEquals(false, detail.mOnOff);
        assertEquals(545, detail.mTime);
        assertEquals("simple set keeps the actions", "0A0B", detail.mActionList.get(0).mIrData);

        // Deleting timer 1 works once. The repeat finds no such timer and answers FAILED, as does
        // the detail query, whose payload is null.
        host.answerTo("SmartPiApiManager.setActionTimerInfoWithMd5 [\"$pi\",\"DELETE\"," + timer(1, "", 0, 0, false) + "]", set);
        assertEquals(StateType.FAILED, ((Object[]) host.answerTo("SmartPiApiManager.setActionTimerInfoWithMd5 [\"$pi\",\"DELETE\","
                + timer(1, "", 0, 0, false) + "]", set))[0]);
        Object[] missing = (Object[]) host.answerTo("SmartPiApiManager.getTimerInfoDetailWithMd5 [\"$pi\",1]",
                "OnGetSmartPiTimerDetailListener.onGetSmartPiTimerDetail");
        assertEquals(StateType.FAILED, missing[0]);
        assertNull(missing[2]);
        list = (List<SmartPiTimerSimple>) ((Object[]) host.answerTo("SmartPiApiManager.getActionTimerListWithMd5 [\"$pi\"]",
                "OnGetSmartPiTimerListListener.onGetSmartPiTimerList"))[2];
        assertEquals(1, list.size());
        // Only timer 2 is left, and its stored fields format back to the edited name, the weekend
        // label and 13:00.
        assertEquals("午睡 周末 13:00", list.get(0).mName + " " + TimeUtils.formatWeek((byte) list.get(0).mWeek, host.activity)
                + " " + TimeUtils.formatTime(list.get(0).mTime));
    }

    @Test
    public void timerWeeksAndTimesAreFormatted() {
        // Weeks are bitmasks with Monday in bit 0: 31 sets bits 0–4 (Monday to Friday), 96 sets
        // bits 5 and 6, 127 sets all seven days, and 0 sets none.
        assertEquals("工作日", TimeUtils.formatWeek((byte) 31, null));
        assertEquals("周末", TimeUtils.formatWeek((byte) 96, null));
        assertEquals("每天", TimeUtils.formatWeek((byte) 127, null));
        assertEquals("一次", TimeUtils.formatWeek((byte) 0, null));
        // Other masks list their days: 5 sets bits 0 and 2, Monday and Wednesday; 66 sets bits 1
        // and 6, Tuesday and Sunday.
        assertEquals("周一 周三 ", TimeUtils.formatWeek((byte) 5, null));
        assertEquals("周二 周日", TimeUtils.formatWeek((byte) 66, null));
        // Times are minutes after midnight, shown as zero-padded HH:mm; for example, 1439 is 23 ×
        // 60 + 59, the last minute of the day.
        assertEquals("09:05", TimeUtils.formatTime(545));
        assertEquals("00:00", TimeUtils.formatTime(0));
        assertEquals("10:30", TimeUtils.formatTime(630));
        assertEquals("23:59", TimeUtils.formatTime(1439));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void disinfectionLampRunsKeepsTimersAndRecordsWhatWasDone() throws Exception {
        // Every lamp listener is registered up front, so each request below has a listener to
        // answer on.
        for (String listener : new String[]{"setGLSingleDeviceStateGetListener", "setDisinfectionLampStateChangeListener",
                "setCtrlDisinfectionLampListener", "setDisinfectionChildlockListener", "setOnDisinfectionLampTimerSetListener",
                "setOnDisinfectionLampTimerGetListener", "setOnDisinfectionLampRecordListener"}) {
            host.line("DisinfectionLampApiManager." + listener);
        }
        GlDevStateInfo state = (GlDevStateInfo) ((Object[]) host.answerTo("DisinfectionLampApiManager.getDisinfectionLampState [\"$lamp\"]",
                "OnGLSingleDeviceStateGetListener.onGLSingleDeviceStateGetResp"))[2];
        // A newly declared lamp reports its UV state as stopped.
        assertEquals(UvStateType.STOP, state.mUvState);

        String change = "OnDisinfectionLampStateChangeListener.onDisinfectionLampStateChange";
        // The count is taken before the control call, so the wait below passes only on a state
        // change that arrives after it. That change comes on its own listener, apart from the
        // control reply.
        int changes = host.answers(change).size();
        assertEquals(StateType.OK, ((Object[]) host.answerTo("DisinfectionLampApiManager.controlDisinfectionLamp [\"$lamp\",30]",
                "OnCtrlDisinfectionLampListener.onCtrlResp"))[0]);
        assertTrue(host.waitFor(() -> host.answers(change).size() > changes, 3000));
        state = (GlDevStateInfo) ((Object[]) host.lastAnswer(change))[1];
        assertEquals(UvStateType.RUNNING, state.mUvState);
        // Starting with 30 gives a total duration of 1800, that is, 30 × 60.
        assertEquals(1800, state.mUvAllDur);
        // These -1 and 0 controls come before the child lock, matching the PAUSE and END records
        // the record page expects after the first OPERATION.
        host.answerTo("DisinfectionLampApiManager.controlDisinfectionLamp [\"$lamp\",-1]", "OnCtrlDisinfectionLampListener.onCtrlResp");
        host.answerTo("DisinfectionLampApiManager.controlDisinfectionLamp [\"$lamp\",0]", "OnCtrlDisinfectionLampListener.onCtrlResp");

        String lock = "OnDisinfectionChildlockListener.onDisinfectionChildlock";
        host.answerTo("DisinfectionLampApiManager.disinfectionLampChildLock [\"$lamp\",\"SET\",true]", lock);
        // The GET call reports the lock that was set above at index 3, regardless of the false
        // passed with it.
        assertEquals(true, ((Object[]) host.answerTo("DisinfectionLampApiManager.disinfectionLampChildLock [\"$lamp\",\"GET\",false]", lock))[3]);

        // INSERT with id 0 stores the timer under id 1, as the list string below shows.
        host.answerTo("DisinfectionLampApiManager.setDisinfectionLampTimerInfo [\"$lamp\",\"INSERT\",{\"mTimerId\":0,\"mName\":\"夜间\","
                + "\"mOnOff\":true,\"mWeek\":127,\"mStartTime\":1320,\"mDisinfectionTime\":30}]",
                "OnDisinfectionLampTimerSetListener.onDisinfectionLampTimerSetResp");
        // UPDATE of id 7 fails because only timer 1 exists.
        assertEquals(StateType.FAILED, ((Object[]) host.answerTo("DisinfectionLampApiManager.setDisinfectionLampTimerInfo [\"$lamp\",\"UPDATE\","
                + "{\"mTimerId\":7,\"mName\":\"\",\"mOnOff\":true,\"mWeek\":1,\"mStartTime\":0,\"mDisinfectionTime\":1}]",
                "OnDisinfectionLampTimerSetListener.onDisinfectionLampTimerSetResp"))[0]);
        assertEquals("[DisinfectionTimer{mTimerId=1,mName=夜间,mOnOff=true,mWeek=127,mStartTime=1320,mDisinfectionTime=30}]",
                ((Object[]) host.answerTo("DisinfectionLampApiManager.getDisinfectionLampTimerInfoList [\"$lamp\"]",
                        "OnDisinfectionLampTimerGetListener.onDisinfectionLampTimerGetResp"))[2].toString());

        String records = "OnDisinfectionLampRecordListener.onDisinfectionLampRecordResp";
        // Records at offset 0 come at index 3, in the order the actions were done: start, the -1
        // and 0 controls, then the child lock. Each carries the account given to getWifi.
        List<DisinfectionRecord> page = (List<DisinfectionRecord>) ((Object[]) host.answerTo(
                "DisinfectionLampApiManager.getDisinfectionLampRecords [\"$lamp\",0]", records))[3];
        assertEquals(DisinfectionRecordType.OPERATION, page.get(0).mRecordType);
        assertEquals(DisinfectionRecordType.PAUSE, page.get(1).mRecordType);
        assertEquals(DisinfectionRecordType.END, page.get(2).mRecordType);
        assertEquals(DisinfectionRecordType.CHILD_LOCK, page.get(3).mRecordType);
        assertEquals("appId", page.get(0).mAccount);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lampRecordsAreAnsweredAPageAtATime() throws Exception {
        host.line("DisinfectionLampApiManager.setOnDisinfectionLampRecordListener");
        // Twelve child-lock SETs, alternating true and false, each add one record.
        for (int i = 0; i < 12; i++) {
            host.line("DisinfectionLampApiManager.disinfectionLampChildLock [\"$lamp\",\"SET\"," + (i % 2 == 0) + "]");
        }
        String records = "OnDisinfectionLampRecordListener.onDisinfectionLampRecordResp";
        // Pages hold 10 records. With twelve records, offset 0 fills a page, offset 10 returns at
        // least the remaining 2 and echoes its offset at index 2, and offset 1000 gives an empty
        // list.
        Object[] first = (Object[]) host.answerTo("DisinfectionLampApiManager.getDisinfectionLampRecords [\"$lamp\",0]", records);
        int total = ((List<DisinfectionRecord>) first[3]).size();
        assertEquals(10, total);
        Object[] second = (Object[]) host.answerTo("DisinfectionLampApiManager.getDisinfectionLampRecords [\"$lamp\",10]", records);
        assertEquals(10, second[2]);
        assertTrue(((List<DisinfectionRecord>) second[3]).size() >= 2);
        Object[] past = (Object[]) host.answerTo("DisinfectionLampApiManager.getDisinfectionLampRecords [\"$lamp\",1000]", records);
        assertEquals(0, ((List<DisinfectionRecord>) past[3]).size());
    }
}
