package com.prinetra.lib.concurrent;

import com.prinetra.engine.core.Scheduler;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Messages taken and posted from any thread reach the subscribers on the scheduler's thread. A
 * subscriber returns true when it handled the message, and the later ones don't see it.
 */
public class PoolMessageStream<T extends Cleanable> {
    private final Scheduler scheduler;
    private final Supplier<T> factory;
    private final ConcurrentLinkedQueue<T> pool = new ConcurrentLinkedQueue<>();
    private final List<Predicate<T>> subscribers = new CopyOnWriteArrayList<>();

    public PoolMessageStream(Scheduler scheduler, Supplier<T> factory) {
        this.scheduler = scheduler;
        this.factory = factory;
    }

    public T getMsg() {
        T msg = pool.poll();
        return msg != null ? msg : factory.get();
    }

    public void post(T msg) {
        scheduler.schedule(() -> deliver(msg));
    }

    private void deliver(T msg) {
        for (Predicate<T> subscriber : subscribers) {
            if (subscriber.test(msg)) break;
        }
        msg.clean();
        pool.add(msg);
    }

    public void subscribe(Predicate<T> subscriber) {
        subscribers.add(subscriber);
    }

    public void unsubscribe(Predicate<T> subscriber) {
        subscribers.remove(subscriber);
    }
}
