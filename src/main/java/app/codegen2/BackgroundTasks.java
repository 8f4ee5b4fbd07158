package app.codegen2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 后台任务执行器
 * <p>execute/submit 在单个后台线程上按提交顺序依次执行；runTasks 在固定大小线程池上并行执行一批任务。</p>
 */
public final class BackgroundTasks {

    /**
     * One worker thread, so queued tasks run one after another in the order they were given.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /**
     * Runs Runnables and Callables on a fixed pool and waits up to timeoutSeconds for all of them.
     * The Collection results of the Callables are joined into one List in task order.
     */
    public static List runTasks(List tasks, Integer poolSize, Integer timeoutSeconds) {
        ExecutorService pool = Executors.newFixedThreadPool(poolSize);
        try {
            List<Future> futures = new ArrayList<Future>();
            for (Object task : tasks) {
                if (task instanceof Callable) {
                    futures.add(pool.submit((Callable) task));
                } else {
                    futures.add(pool.submit((Runnable) task));
                }
            }
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutSeconds);
            List results = new ArrayList();
            for (Future future : futures) {
                Object result = future.get(Math.max(0, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
                if (result instanceof Collection) {
                    results.addAll((Collection) result);
                }
            }
            return results;
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause().getMessage(), e.getCause());
        } catch (TimeoutException e) {
            throw new RuntimeException("多线程任务执行超时(" + timeoutSeconds + "秒)！", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            pool.shutdownNow();
        }
    }
}
