/*
 * Timer tick handler that keeps the debug fragment's display and scoring in step with video
 * playback. Each tick reads the player position, updates the progress bar, duration and time text,
 * and then places the position on a beat grid of rhythm milliseconds starting at startOffset. Near
 * a beat boundary it advances currentIndex, shows the action mapped to that beat in actionDict,
 * submits scoring when the beat reaches lastActionIndex, and arms the action that began leadBeats
 * beats earlier. currentIndex, lastActionIndex and currentActionId live on the fragment and carry
 * state from tick to tick.
 */
package com.obmevia.virgotv.features.dumbbell.fragment;

import com.obmevia.controller.utils.MoveITTimer;
import com.obmevia.controller.utils.TimesUtils;

class VideoTickListener implements MoveITTimer.TimerListener {

    final DumbbellExercisActionDebugFragment fragment;

    VideoTickListener(DumbbellExercisActionDebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick() {
        // Returns only when mVideoView is null; the other views are then used without their own
        // checks.
        if (fragment.mVideoView == null) {
            return;
        }
        long current = fragment.mVideoView.getCurrentPosition();
        fragment.mProgressBar.setProgress((int) current);
        fragment.courseResult.setDuration((int) (current / 1000));
        // Converts the position to whole seconds; for example, 83456 ms gives 83.
        fragment.mTxTime.setText("" + TimesUtils.sencodToShortHMS((int) current / 1000));

        // Example with startOffset 1000, rhythm 500 and position 2480: diff is 1480, i is 2 and
        // mod is 480. A rhythm of 0 would throw an ArithmeticException here.
        int diff = (int) (current - fragment.startOffset);
        int i = diff / fragment.rhythm;
        int mod = diff % fragment.rhythm;
        // Only positions more than one rhythm before startOffset return here. In between,
        // truncating division makes i equal 0 and mod negative, which is why Math.abs is used
        // below.
        if (i <= -1) {
            return;
        }
        // A tick counts only within about 50 ms on either side of a beat; ticks outside that
        // window change nothing. With the example above, 500 - 480 = 20, so the tick counts and i
        // becomes 3.
        if (Math.abs(mod) < 50 || fragment.rhythm - mod < 50) {
            // Within 50 ms of a beat
            if (fragment.rhythm - mod < 50) {
                // Just before the next beat
                i++;
            }
            // The same beat is handled only once, even if several ticks fall inside its window.
            if (i != fragment.currentIndex) {
                // startRhythm runs only on the tick that sets beat 1.
                if (i == 1) {
                    // First action, set rhythm
                    fragment.mActionIndicator.startRhythm();
                }
                fragment.currentIndex = i;
                // Scoring for the armed action is submitted here, before a new action is armed
                // further down on the same beat. Arming first would overwrite lastActionIndex and
                // currentActionId.
                if (fragment.currentIndex == fragment.lastActionIndex && fragment.actionScorer != null) {
                    fragment.actionScorer.submitScoring(fragment.currentActionId, fragment.currentIndex, fragment.leadBeats);
                }
                // Show the action that starts at this beat
                if (fragment.actionDict.containsKey(String.valueOf(fragment.currentIndex))) {
                    int actionCode = fragment.actionDict.get(String.valueOf(fragment.currentIndex));
                    if (actionCode != 0) {
                        fragment.mActionIndicator.showAction(actionCode, fragment.getActionDuration(actionCode));
                    }
                }
                // Action that started leadBeats beats ago
                String key = (i - fragment.leadBeats) + "";
                // Example: with leadBeats 2, beat 5 looks up key "3"; if that action's duration is
                // 4, the end beat becomes 9.
                if (fragment.actionDict.containsKey(key)) {
                    int actionCode = fragment.actionDict.get(key);
                    if (actionCode != 0) {
                        fragment.currentActionId = actionCode;
                        if (fragment.actionScorer != null) {
                            // Clears the collected scoring data before the new action starts being
                            // tracked.
                            fragment.actionScorer.clearData();
                        }
                        // The action's end beat is the current beat plus
                        // getActionDuration(actionCode). submitScoring runs when the ticks reach it.
                        fragment.lastActionIndex = fragment.currentIndex + fragment.getActionDuration(actionCode);
                    }
                }
            }
        }
    }

    @Override
    public void onFinish() {
    }

}
