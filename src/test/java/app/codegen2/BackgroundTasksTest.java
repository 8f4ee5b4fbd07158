/*
 * Exercises BackgroundTasks.runTasks in three cases: a mix of Callables and a Runnable, a Callable
 * that throws, and a task that outlives the time limit.
 */
package app.codegen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The pool that the multi-threaded jobs rest on: results joined in task order, failures and
 * time-outs reported as RuntimeException.
 */
public class BackgroundTasksTest {

    @Test
    public void joinsTheResultsInTaskOrderAndReportsFailuresAndTimeouts() {
        // The list is synchronized because the Runnable adds to it from a pool thread.
        List<String> ran = Collections.synchronizedList(new ArrayList<String>());
        // With three threads, the first task sleeps 300 ms and so finishes last. Still getting a,
        // b before c shows that results follow list order, not completion order. The Runnable
        // contributes nothing to the result list.
        List<Object> tasks = Arrays.asList(slow(Arrays.asList("a", "b"), 300), (Runnable) () -> ran.add("runnable"),
                (Callable<List<String>>) () -> Arrays.asList("c"));
        assertEquals(Arrays.asList("a", "b", "c"), BackgroundTasks.runTasks(tasks, 3, 10));
        assertEquals(Arrays.asList("runnable"), ran);

        Callable<List<String>> failing = () -> {
            throw new IllegalStateException("表不存在");
        };
        try {
            BackgroundTasks.runTasks(Arrays.asList(failing), 2, 10);
            fail();
        } catch (RuntimeException e) {
            // The task's own message survives the wrapping into a RuntimeException.
            assertEquals("表不存在", e.getMessage());
        }
        try {
            // A limit of 1 here is reported as 1 second in the expected message, and the task
            // sleeps 5000 ms, well past it.
            BackgroundTasks.runTasks(Arrays.asList(slow(Arrays.asList("x"), 5000)), 2, 1);
            fail();
        } catch (RuntimeException e) {
            assertEquals("多线程任务执行超时(1秒)！", e.getMessage());
        }
    }

    private static Callable<List<String>> slow(List<String> result, long millis) {
        return () -> {
            Thread.sleep(millis);
            return result;
        };
    }
}
