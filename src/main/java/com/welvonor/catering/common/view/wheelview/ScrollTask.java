/*
 * Moves a LoopView toward rest in shrinking steps, one step per timer run. Each step is a tenth of
 * the offset still left, but at least one pixel in that direction, and it is added to the view's
 * totalScrollY. When nothing is left, it calls onScrollFinished and sends message 3000.
 */
package com.welvonor.catering.common.view.wheelview;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
         final LoopView picker;
         int startOffset;
         int remainingOffset;
         int step;

         ScrollTask(LoopView picker, int startOffset) {
         this.picker = picker;
         this.startOffset = startOffset;
         // Integer.MAX_VALUE means that no run has happened yet; the first run replaces it with
         // startOffset.
         this.remainingOffset = Integer.MAX_VALUE;
         this.step = 0;
         }

         public final void run() {
         if (this.remainingOffset == Integer.MAX_VALUE) {
         this.remainingOffset = this.startOffset;
         }

         // For example, an offset of 25 gives steps of 2, 2, 2 and so on while more than 10
         // remains, then steps of 1 until it reaches 0, and each step also sends message 1000.
         this.step = (int)(0.1F * this.remainingOffset);
         if (this.step == 0) {
         if (this.remainingOffset < 0) {
         this.step = -1;
         } else {
         this.step = 1;
         }
         }

         if (Math.abs(this.remainingOffset) <= 0) {
         this.picker.onScrollFinished();
         this.picker.handler.sendEmptyMessage(3000);
         } else {
         this.picker.totalScrollY = this.picker.totalScrollY + this.step;
         this.picker.handler.sendEmptyMessage(1000);
         this.remainingOffset -= this.step;
         }

         }
         }
