// Stands in for Play services Tasks' Continuation as the AppSet client uses it.
package tasks;

public interface TaskContinuation {
    Object handleAppSetIdResult(TaskResult task);
}
