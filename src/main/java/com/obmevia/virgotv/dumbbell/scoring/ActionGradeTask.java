/*
 * Grades one window of live dumbbell sensor samples against the stored reference motion for an
 * action, reading and writing the owning ActionScorer's fields. It turns the live list and the
 * reference from scorer.actionModels into SensorSeries, then asks the scorer whether the live data
 * barely moves. If it does, the task updates the scorer's motionless counters and may play a
 * prompt. Otherwise it slides the live window across the reference, scores all nine channels at
 * each offset, hands the best match to scorer.postAction and posts the grade on EventBus.
 */
package com.obmevia.virgotv.dumbbell.scoring;

import android.util.Log;

import com.obmevia.controller.event.dumbbell.DumbbellActionGradeEvent;
import com.obmevia.controller.http.model.dumbbell.ActionCharacteristicsModel;
import com.obmevia.controller.http.model.dumbbell.DumbbellActionGrade;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class ActionGradeTask implements Runnable {

    final ActionScorer scorer;
    final List dataList;
    final int actionId;
    final int endIndex;
    final int startIndex;

    ActionGradeTask(ActionScorer actionScorer, List list, int id, int end, int start){
        scorer = actionScorer;
        dataList = list;
        actionId = id;
        endIndex = end;
        startIndex = start;
    }

    @Override
    public void run() {
        // An empty list ends the task silently after the model lookup, so no grade event is
        // posted, not even MISS.
        int len = dataList.size();
        ActionCharacteristicsModel actionCharacteristicsModel =
                scorer.actionModels.get(actionId);
        if (actionCharacteristicsModel == null) {
            Log.d(ActionScorer.logTag,
                    "DumbbellActionId = " + actionId
                            + " does not have characteristics! Parser error or not set? Please check it!");
            return;
        }

        if (len > 0) {
            SensorSeries dumbbellActionRealTimeData = new SensorSeries(dataList);
            SensorSeries dumbbellActionSampleData = new SensorSeries(actionCharacteristicsModel);
            // The span of the window in source indices, e.g. start 100 and end 160 give 60. Only
            // the motionless check uses it.
            int realTimeDiff = (endIndex - startIndex);
            if (scorer.isWithinTolerance(dumbbellActionRealTimeData)) {
                Log.d(ActionScorer.logTag,
                        "Motionless, may be user put the dumbbell on the dest. Sensor data does not change!");
                scorer.actionCount++;
                // A prompt needs at least two motionless windows and a span above
                // scorer.frameCount. It then resets the count and raises the bar to span + 20,
                // e.g. 60 becomes 80, so the next prompt needs a longer window.
                if (realTimeDiff > scorer.frameCount && scorer.actionCount >= 2) {
                    if (scorer.listener != null)
                        scorer.listener.playAudio("motionless.m4a");
                    scorer.actionCount = 0;
                    scorer.frameCount = realTimeDiff + 20;
                }
                return;

            }
            // The number of candidate start offsets, e.g. reference 50 and live 30 give 20, tried
            // at 0, 2, …, 18 (10 positions). A live window as long as the reference or longer
            // gives 0 or less, so no offset is tried and MISS is posted.
            int frameSize = dumbbellActionSampleData.length - dumbbellActionRealTimeData.length;
            Log.d(ActionScorer.logTag, "dumbbellActionSampleData len=" + dumbbellActionSampleData.length + "  dumbbellActionRealTimeData len=" + dumbbellActionRealTimeData.length);
            DumbbellActionGrade.Grade bestGrade = DumbbellActionGrade.Grade.MISS;
            DumbbellActionGrade maxPointGrade = null;
            int bestOffset = 0;
            // These reference flags are passed unchanged to computeDtwPearson for every channel.
            boolean useDtw = actionCharacteristicsModel.dtw;
            boolean usePearson = actionCharacteristicsModel.pearson;

            for (int frameOffset = 0; frameOffset < frameSize && (frameOffset + len) < dumbbellActionSampleData.length; frameOffset += 2) {
                DumbbellActionGrade actionGrade = new DumbbellActionGrade(
                        dumbbellActionSampleData.channelCount);
                actionGrade.ax = scorer.computeDtwPearson(dumbbellActionSampleData.ax, dumbbellActionRealTimeData.ax,
                        frameOffset, useDtw, usePearson);
                actionGrade.ay = scorer.computeDtwPearson(dumbbellActionSampleData.ay, dumbbellActionRealTimeData.ay,
                        frameOffset, useDtw, usePearson);
                actionGrade.az = scorer.computeDtwPearson(dumbbellActionSampleData.az, dumbbellActionRealTimeData.az,
                        frameOffset, useDtw, usePearson);
                actionGrade.gx = scorer.computeDtwPearson(dumbbellActionSampleData.gx, dumbbellActionRealTimeData.gx,
                        frameOffset, useDtw, usePearson);
                actionGrade.gy = scorer.computeDtwPearson(dumbbellActionSampleData.gy, dumbbellActionRealTimeData.gy,
                        frameOffset, useDtw, usePearson);
                actionGrade.gz = scorer.computeDtwPearson(dumbbellActionSampleData.gz, dumbbellActionRealTimeData.gz,
                        frameOffset, useDtw, usePearson);
                actionGrade.yaw = scorer.computeDtwPearson(dumbbellActionSampleData.yaw, dumbbellActionRealTimeData.yaw,
                        frameOffset, useDtw, usePearson);
                actionGrade.roll = scorer.computeDtwPearson(dumbbellActionSampleData.roll, dumbbellActionRealTimeData.roll,
                        frameOffset, useDtw, usePearson);
                actionGrade.pitch = scorer.computeDtwPearson(dumbbellActionSampleData.pitch, dumbbellActionRealTimeData.pitch,
                        frameOffset, useDtw, usePearson);
                DumbbellActionGrade.Grade currentGrade = actionGrade.getGrade();
                // A PERFECT result ends the scan at the first offset that reaches it.
                if (currentGrade == DumbbellActionGrade.Grade.PERFECT) {
                    bestGrade = DumbbellActionGrade.Grade.PERFECT;
                    maxPointGrade = actionGrade;
                    bestOffset = frameOffset;
                    break;
                }

                // Enum ordinals are compared with >=, so an equal grade at a later offset replaces
                // the earlier one.
                if (actionGrade.getGrade().ordinal() >= bestGrade.ordinal()) {
                    bestGrade = actionGrade.getGrade();
                    maxPointGrade = actionGrade;
                    bestOffset = frameOffset;
                }
            }

            // maxPointGrade stays null when no offset was tried or none reached the starting
            // ordinal. postAction is then skipped, but the event below is still posted.
            if (maxPointGrade != null) {
                Log.d(ActionScorer.logTag,
                        "mCurrentActionID = " + actionId + " " + maxPointGrade.toString());
                scorer.postAction(actionId, dumbbellActionSampleData, dumbbellActionRealTimeData, bestOffset, maxPointGrade);
            }
            EventBus.getDefault().post(new DumbbellActionGradeEvent(bestGrade));
        }
    }
}
