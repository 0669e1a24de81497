/*
 * Event bus that maps an event class name to the handlers that want it. register scans a handler's
 * class chain for methods marked with Handle and files the handler under each marked event type.
 * dispatch looks up the event's class name and uses reflection to invoke every matching marked
 * method on each filed handler. A handler that extends OnceEventHandler is removed after its first
 * call. After release the table is null and dispatch returns at once.
 */
package app.login.impl;

import com.garnetix.engine.GarnetixRunConfig;
import com.garnetix.event.Event;
import com.garnetix.event.Handle;
import com.garnetix.event.handler.EventHandler;
import com.garnetix.event.handler.OnceEventHandler;

import app.login.callback.EventManager;
import app.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EventDispatcher implements EventManager {

    /**
     * Keys are fully qualified event class names taken from Handle.value(), and values are queues.
     * A handler with two marked methods for the same event is filed twice, so each of those
     * methods runs twice per dispatch.
     */
    public Map<String, Collection<EventHandler>> handlersByEvent = new ConcurrentHashMap<String, Collection<EventHandler>>();

    @Override
    public void init(GarnetixRunConfig config) {

    }

    @Override
    public void unregister(EventHandler handler) {
        // Mirrors register with one removal per marked method. Each removal drops a single entry,
        // so every entry that register added for this handler is taken out.
        for (Method m : getHandleMethods(handler.getClass())) {
            Handle handle = m.getAnnotation(Handle.class);
            if (handle != null)
                removeHandler(handle.value().getName(), handler);
        }

    }

    @Override
    public void register(EventHandler handler) {
        for (Method m : getHandleMethods(handler.getClass())) {
            Handle handle = m.getAnnotation(Handle.class);
            if (handle != null) {
                Logger.debug("add event manager ==> " + m.getName());
                addHandler(handle.value().getName(), handler);
            }
        }
    }

    @Override
    public void release() {
        if (handlersByEvent != null) {
            handlersByEvent.clear();
            handlersByEvent = null;
        }
    }

    @Override
    public <T extends Event> void dispatch(T event) {
        // Matching uses the exact class name, so a handler marked for a parent event type does not
        // receive subclass events.
        String eventName = event.getClass().getName();
        // 获取所以可能能处理这个事件的EventHander
        if (handlersByEvent == null)
            return;
        Collection<EventHandler> handlers = handlersByEvent.get(eventName);
        if (handlers == null)
            return;
        // 整个方法中，所有对handlers的访问都需要同步
        synchronized (handlers) {
            // 从所有的EventHandler中找出使用Handle注释标注，并且需要处理这个事件的方法
            for (EventHandler handler : handlers) {
                // Each handler's whole class chain is rescanned on every dispatch, and only
                // methods whose Handle names this exact event are called.
                for (Method m : getHandleMethods(handler.getClass())) {
                    Handle handle = m.getAnnotation(Handle.class);
                    if (handle == null || !eventName.equals(handle.value().getName()))
                        continue;
                    // 使用反射调用该处理函数处理该事件
                    try {
                        // setAccessible lets private handler methods be invoked. A thrown
                        // exception is logged, and the remaining methods and handlers still run.
                        m.setAccessible(true);
                        m.invoke(handler, event);
                    } catch (Exception e) {
                        Logger.error("EventManager", "Cannot invoke this method : " + m.getName());
                        Logger.error(e);
                    }
                    // 对于继承OnceEventhandler的类的监听器，在被调用之后，把它们从分发表中删除
                    if (handler instanceof OnceEventHandler) {
                        // Removing during the loop is allowed because the queue is a
                        // ConcurrentLinkedQueue, whose iterator does not fail on concurrent
                        // change. removeHandler re-enters the same monitor on the same thread.
                        removeHandler(handle.value().getName(), handler);
                    }
                }
            }
        }
    }

    // 从分发表中删除这个Handler
    public final void removeHandler(String eventName, EventHandler handler) {
        // Does nothing when no handler was ever filed under this name; otherwise it removes one
        // occurrence of the handler.
        Collection<EventHandler> handlers = handlersByEvent.get(eventName);
        if (handlers == null)
            return;
        synchronized (handlers) {
            if (handlers.contains(handler))
                handlers.remove(handler);
        }

    }

    // 向分发表中添加这个Handler
    public final synchronized void addHandler(String eventName, EventHandler handler) {
        // Because the method is synchronized on the dispatcher, two concurrent first registrations
        // for one event cannot each create a queue, with one put overwriting the other.
        Collection<EventHandler> handlers = handlersByEvent.get(eventName);
        if (handlers == null) {
            handlers = new ConcurrentLinkedQueue<EventHandler>();
            handlersByEvent.put(eventName, handlers);
        }
        synchronized (handlers) {
            handlers.add(handler);
        }

    }

    // 获得该类及其父类中的所有的方法
    public final Method[] getHandleMethods(Class<?> clazz) {
        // Walks from the class up through each superclass until getSuperclass returns null, adding
        // every declared method, private ones included. Interfaces are not visited.
        List<Method> result = new ArrayList<Method>();
        Class<?> parent = clazz;
        while (parent != null) {
            for (Method m : parent.getDeclaredMethods())
                result.add(m);
            parent = parent.getSuperclass();
        }
        return result.toArray(new Method[result.size()]);
    }

}
