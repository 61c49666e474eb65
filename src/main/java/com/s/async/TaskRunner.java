/*
 * Runs one doInBackground call on a thread pool that the subclass supplies, and reports back
 * through one shared static Handler. onPreExecute runs on the caller's thread inside execute. The
 * FutureTask wraps the worker callable, and its done() hook posts either a result message or a
 * cancel message. publishProgress posts progress messages from the worker thread. InternalHandler
 * sends each message to finish, onProgressUpdate or onCancelled on the handler's thread, and the
 * status field stops execute from starting a task twice.
 */
package com.s.async;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * <p>
 * 异步任务执行器
 * </p>
 */
public abstract class TaskRunner<Params, Progress, Result>
{

    /** 用于与UI主线程的通信. */
    private static final InternalHandler handler = new InternalHandler();
    /** 当前执行状态. */
    private volatile Status status = Status.PENDING;
    /** 异步任务 */
    private final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>()
    {

        @Override
        public Result call() throws Exception
        {
            // Reads the params that execute stored before scheduling the future; handing the
            // future to Executor.execute creates a happens-before edge, so the pool thread sees
            // them.
            return doInBackground(params);
        }
    };
    /** 异步任务的future */
    private final FutureTask<Result> future = new FutureTask<Result>(worker)
    {
        // FutureTask calls this once the task completes normally, fails or is cancelled; on cancel
        // it runs on the thread that called cancel, otherwise on the pool thread. get() does not
        // block here because the task is already done.
        @Override
        protected void done()
        {
            Result result = null;
            try
            {
                // 通过future.get来同步等待doInBackground()返回
                result = get();
            } catch (InterruptedException e)
            {
                Log.w(getClass().getSimpleName(), e);
            } catch (ExecutionException e)
            {
                // An exception thrown by doInBackground is rethrown with its own cause, unwrapped
                // from ExecutionException; no message is posted, so neither finish nor onCancelled
                // runs.
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e)
            {
                // 执行cancel()而被取消
                Message message = handler.obtainMessage(3, new ResultHolder<Result>(TaskRunner.this, null));
                // Code 3 carries a null data array; the handler only calls onCancelled and never
                // reads it.
                message.sendToTarget();
                return;
            } catch (Throwable t)
            {
                throw new RuntimeException("An error occured while executing doInBackground()", t);
            }
            // 执行完成,通知UI主线程
            Message message = handler.obtainMessage(1, new ResultHolder<Result>(TaskRunner.this, result));
            // Code 1: the varargs constructor wraps the single result in a one-element array,
            // which the handler unpacks as data[0].
            message.sendToTarget();
        }

    };

    /**
     * execute moves PENDING to RUNNING and finish moves RUNNING to FINISHED; no path leads back to
     * PENDING.
     */
    public static enum Status
    {
        /** 初始化. */
        PENDING,
        /** 执行中. */
        RUNNING,
        /** 执行结束. */
        FINISHED,
    }

    /**
     * 执行任务前调用.
     * <p>
     * 可用于任务初始化(如显示进度条).
     * </p>
     **/
    protected void onPreExecute()
    {
    }

    /**
     * 异步任务执行完成.
     * <p>
     * 用于更新UI
     * </p>
     * 
     * <pre>
     * <code>
     * void onPostExecute(Result result){
     * 	//更新UI 如隐藏进度条...
     * }
     * </code>
     * </pre>
     * 
     * @param result
     *            异步任务结果, 任务已取消时为null
     */
    protected void onPostExecute(Result result)
    {
    }

    /**
     * 更新进度条
     * <p>
     * 用于更新进度条.
     * </p>
     * 
     * @see TaskRunner#publishProgress(Object...)
     **/
    protected void onProgressUpdate(Progress... values)
    {
    }

    /** 异步任务取消 */
    protected void onCancelled()
    {
    }

    /**
     * 任务是否已被取消
     * 
     * @return 已取消返回true,否则返回false
     */
    public final boolean isCancelled()
    {
        // True once a cancel succeeded before the task completed, whether or not the task had
        // started.
        return future.isCancelled();
    }

    /**
     * 取消任务的执行
     * <p>
     * 如果该任务正在执行,并且mayInterruptIfRunning==true,那么会被中断
     * </p>
     * @param mayInterruptIfRunning
     * @return 取消成功返回true,否则返回false
     * @see TaskRunner#isCancelled()
     */
    public final boolean cancel(boolean mayInterruptIfRunning)
    {
        // Returns false if the task already completed or was cancelled. A cancel that comes before
        // the pool runs the task means doInBackground never runs, but done() still fires and posts
        // the cancel message.
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * 异步单任务执行.
     * <p>
     * <b>注意:</b>该方法只执行一次（多次执行会出现IllegalStateException）
     * </p>
     * <p>
     * 任务的执行分三部分： {@link #onPreExecute()}： 异步任务执行之前会被调用
     * {@link #doInBackground(Object...)}： 异步任务时候会被调用 本方法会在后台线程执行
     * {@link #onPostExecute(Object)}： 异步任务执行完成之后会被调用
     * </p>
     * 
     * @param params
     *            异步任务参数
     * @return 异步任务, 没有线程池时返回null
     */
    @SuppressWarnings("unchecked")
    public final TaskRunner<Params, Progress, Result> execute(Params... params)
    {
        
        // Only PENDING gets past this check; the default branch cannot be reached because the enum
        // has three values.
        if (this.status != Status.PENDING)
        {
            switch (this.status)
            {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:" + " the task has already been executed"
                            + " (a task can be executed only once)");
                default:
                    break;
            }
        }
        this.status = Status.RUNNING;
        // onPreExecute runs synchronously on the calling thread before anything is scheduled, so
        // any UI set-up there needs execute to be called on the UI thread.
        this.onPreExecute();
        // Must be set before the future goes to the executor, because the callable reads it when
        // it runs.
        this.worker.params = params;
        TaskRunner<Params, Progress, Result> result = null;
        ThreadPoolExecutor executor = this.getExecutor();
        // With no executor the method returns null and the task is never scheduled, so no callback
        // after onPreExecute fires.
        if (executor != null)
        {
            executor.execute(this.future);
            result = this;
        }
        return result;
    }

    /**
     * 更新任务进度.
     * <p>
     * 该方法必须在子线程中被调用.去更新任务的执行进度
     * </p>
     * 
     * @see TaskRunner#onProgressUpdate(Object[])
     */
    protected final void publishProgress(Progress... progresses)
    {
        // Code 2; the progresses array is passed unchanged to onProgressUpdate on the handler's
        // thread.
        Message message = handler.obtainMessage(2, new ResultHolder<Progress>(this, progresses));
        message.sendToTarget();
    }

    /**
     * <p>
     * 异步任务执行完成.
     * </p>
     * 调用{@link #onPostExecute(Object)}回调方法
     */
    protected void finish(Result result)
    {
        // When isCancelled reports true the result becomes null, as the onPostExecute contract
        // documents.
        if (isCancelled())
        {
            result = null;
        }
        this.onPostExecute(result);
        // Status becomes FINISHED only after onPostExecute returns, so calling execute from inside
        // onPostExecute still sees RUNNING and throws.
        this.status = Status.FINISHED;
    }

    /**
     * 获得自定义线程池
     * 
     * @return 自定义线程池
     */
    protected abstract ThreadPoolExecutor getExecutor();

    /**
     * 异步执行.
     * <p>
     * <b>注意:</b>该方法会在线程池中的子线程中被执行,不能在该方法中执行更新UI的操作.
     * </p>
     * 
     * @param params
     *            异步任务参数
     * @return 异步结果
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * 封装为FutureTask.
     */
    private abstract static class WorkerCallable<Params, Result> implements Callable<Result>
    {
        /**
         * Not volatile; visibility relies on the hand-off through the executor.
         */
        Params[] params;
    }

    /**
     * 静态内部类,不持有外部类对象的引用.
     */
    private static class InternalHandler extends Handler
    {
        /**
         * The no-argument Handler constructor binds this handler to the Looper of the thread that
         * first initializes TaskRunner, and every callback dispatched below runs on that thread.
         */
        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public void handleMessage(Message msg)
        {
            ResultHolder resultHolder = (ResultHolder) msg.obj;
            // Code 1 delivers a result to finish, 2 delivers progress to onProgressUpdate and 3
            // delivers a cancellation to onCancelled; raw types let one holder class carry both
            // Result and Progress arrays.
            switch (msg.what)
            {
                case 1:
                    resultHolder.task.finish(resultHolder.data[0]);
                    break;
                case 2:
                    resultHolder.task.onProgressUpdate(resultHolder.data);
                    break;
                case 3:
                    resultHolder.task.onCancelled();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 用于UI主线程更新进度条数据，以及任务执行结果
     **/
    private static class ResultHolder<Data>
    {
        /**
         * The holder keeps a strong reference to the task, so the task stays reachable while its
         * message is queued.
         */
        @SuppressWarnings("rawtypes")
        final TaskRunner task;
        final Data[]    data;

        @SuppressWarnings("rawtypes")
        ResultHolder(TaskRunner task, Data... data)
        {
            super();
            this.task = task;
            this.data = data;
        }

    }
}
