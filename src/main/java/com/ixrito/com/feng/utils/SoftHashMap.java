/*
 * Maps keys to softly held values that the garbage collector may clear under memory pressure.
 * Entries live in temp rather than in the inherited table, so only the overridden methods see
 * them. Each of those methods first drains queue to drop keys whose values were collected.
 */
package com.ixrito.com.feng.utils;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftHashMap<K,V> extends HashMap<K,V> {  
    private ReferenceQueue<V> queue=new ReferenceQueue<V>();  
    private HashMap<K,SoftNode<K,V>> temp=new HashMap<K, SoftNode<K,V>>();
    @Override  
    public V get(Object key) {
    	clearQueue();
    	SoftNode<K, V> node=temp.get(key);
    	return node==null?null:node.get();
    }  
    @Override  
    public V put(K key, V value) {
    	clearQueue();
    	// Returns the previous value only if it has not been collected yet; otherwise it returns
    	// null.
    	SoftNode<K, V> node= temp.put(key, new SoftNode<K, V>(key, value,queue));
        return node==null?null:node.get();
    }
    @Override  
    public boolean containsKey(Object key) {
    	clearQueue();
    	return temp.containsKey(key);
    }  
    @Override  
    public V remove(Object key) {
    	clearQueue();
    	SoftNode<K, V> node=temp.remove(key);
        return node==null?null:node.get();
    }  
    @Override  
    public int size() {
    	clearQueue();
    	return temp.size();
    }  
    // 移除已被回收的值所对应的键
    private void clearQueue(){
    	SoftNode<K, V> node;
    	while((node=(SoftNode<K, V>) queue.poll())!=null){
			temp.remove(node.key);
		}
    }  
	/**
	 * Keeps the key strongly so that clearQueue can remove the entry once the collector enqueues
	 * the cleared reference.
	 */
	private class SoftNode<K,V> extends SoftReference<V> {  
        K key;  
  
        public SoftNode(K k, V v,ReferenceQueue queue) {
            super(v,queue);  
            this.key = k;  
        }  
    }
  
}
