/*
 * On each timer tick, moves the progress bar and elapsed-time text to the video position, then
 * maps that position onto beats counted from baseTime. On each new beat it shows that beat's
 * action, submits any pending scoring and schedules the next scoring beat.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.obmevia.controller.utils.MoveITTimer;
import com.obmevia.controller.utils.TimesUtils;

class PlaybackTickListener implements MoveITTimer.TimerListener {
    final DumbbellExercisFragment outer;

    PlaybackTickListener(DumbbellExercisFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onTick() {
        if (outer.mVideoView == null) {
            return;
        }
        long curPos = outer.mVideoView.getCurrentPosition();
        // bind 进度
        outer.mProgressBar.setProgress((int) curPos);
        // bind 显示时间
        outer.courseResult.setDuration((int) (curPos / 1000));
        outer.mTxTime.setText(TimesUtils.sencodToShortHMS((int) curPos / 1000) + "");
        // Example with rhythm 600 and baseTime 1000: position 4570 gives delta 3570, index 5 and
        // millis 570. That is within 50 ms of the next beat, so index becomes 6. Position 4630
        // gives index 6 with millis 30 and returns as the same beat.
        int deltaMillis = (int) (curPos - outer.baseTime);
        int index = deltaMillis / outer.rhythm;
        int millis = deltaMillis % outer.rhythm;
        // Division truncates toward zero, so this return happens only once the position is a full
        // beat or more before baseTime.
        if (index <= -1)
            return;

        // 不在 50ms 的范围内则返回
        if (Math.abs(millis) < 50 || (outer.rhythm - millis) < 50) {
            // 在最近的拍上
            if ((outer.rhythm - millis) < 50) {// index is bigger
                index++;
            }
            if (index == outer.lastActionIndex) {
                // 拍子没有换
                return;
            } else if (index == 1) {// 刚启动视频不久
                outer.mActionIndicator.startRhythm();
            }
            outer.lastActionIndex = index;
            // Scoring for the current action is submitted on the beat stored earlier as
            // pendingActionIndex.
            if (outer.lastActionIndex == outer.pendingActionIndex && outer.actionScorer != null) {
                outer.actionScorer.submitScoring(outer.currentActionId, outer.lastActionIndex, outer.leadBeats);
            }
            // 显示动作示意
            if (outer.actionDict.containsKey(String.valueOf(outer.lastActionIndex))) {
                int action = outer.actionDict.get(String.valueOf(outer.lastActionIndex));
                if (action != 0) {
                    outer.mActionIndicator.showAction(action, outer.getActionDuration(action));
                }
            }

            // 计算剩余拍子数
            String eRhythmIndex = outer.lastActionIndex - outer.leadBeats + "";
            if (outer.actionDict.containsKey(eRhythmIndex)) {
                int action = outer.actionDict.get(eRhythmIndex);
                if (action != 0) {
                    outer.currentActionId = action;
                    if (outer.actionScorer != null) {
                        outer.actionScorer.clearData();
                    }
                    outer.pendingActionIndex = outer.getActionDuration(action) + outer.lastActionIndex;
                }
            }
        }
    }

    @Override
    public void onFinish() {

    }
}
