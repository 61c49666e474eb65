/*
 * Checks, under Robolectric, which callbacks a TaskRunner subclass gets and on which thread: each
 * callback is recorded with "on main" or "on pool". The pool has one thread and an unbounded
 * queue, so jobs run one at a time in submission order, and drainPool waits for them before
 * running what they posted to the main looper.
 */
package com.s.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    private final ThreadPoolExecutor pool =
            new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final List<String> calls = new CopyOnWriteArrayList<String>();

    private class Recorder extends TaskRunner<Integer, Integer, String> {
        ThreadPoolExecutor executor = pool;

        @Override
        protected ThreadPoolExecutor getExecutor() {
            return executor;
        }

        @Override
        protected void onPreExecute() {
            calls.add("pre" + where());
        }

        @Override
        protected String doInBackground(Integer... params) {
            calls.add("background" + where());
            // Publishes the argument plus one, so execute(4) should report progress 5.
            publishProgress(params[0] + 1);
            return "result " + params[0];
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            calls.add("progress " + values[0] + where());
        }

        @Override
        protected void onPostExecute(String result) {
            calls.add("post " + result + where());
        }

        @Override
        protected void onCancelled() {
            calls.add("cancelled" + where());
        }

        private String where() {
            // Robolectric runs the test on the main looper's thread, so only the pool thread
            // reports "on pool".
            return Looper.getMainLooper().isCurrentThread() ? " on main" : " on pool";
        }
    }

    private void drainPool() throws InterruptedException {
        // shutdown lets queued jobs finish but takes no new ones, so drainPool can be called once
        // per test.
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        // Runs the callbacks the pool posted to the main looper, which otherwise wait in its
        // queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void executeRunsInBackgroundAndReportsProgressAndResultOnMain() throws Exception {
        Recorder task = new Recorder();
        assertSame(task, task.execute(4));
        drainPool();
        assertEquals(Arrays.asList("pre on main", "background on pool", "progress 5 on main",
                "post result 4 on main"), calls);
        assertThrows(IllegalStateException.class, () -> task.execute(4));
    }

    @Test
    public void cancelReachesOnCancelledAndNotOnPostExecute() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        // Occupies the single pool thread so the task's background job stays queued until busy is
        // released.
        pool.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Recorder task = new Recorder();
        task.execute(1);
        // cancel(false) returns true since the job has not started; after release, doInBackground
        // is expected never to run.
        assertTrue(task.cancel(false));
        busy.countDown();
        drainPool();
        assertEquals(Arrays.asList("pre on main", "cancelled on main"), calls);
    }

    @Test
    public void withoutPoolExecuteReturnsNullAndCannotRunAgain() {
        Recorder task = new Recorder();
        task.executor = null;
        assertNull(task.execute(1));
        // Even a failed start counts as used, so a retry is expected to throw.
        assertThrows(IllegalStateException.class, () -> task.execute(1));
    }
}
