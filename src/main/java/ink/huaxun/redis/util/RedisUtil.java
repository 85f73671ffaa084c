package ink.huaxun.redis.util;

import ink.huaxun.util.SpringContextUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;

public class RedisUtil {

    /**
     * Resolved once, when the class is first used, and shared by every method; the first call
     * therefore has to come after the Spring context holds a bean named "redisTemplate".
     */
    private static final RedisTemplate<String, Object> REDIS_TEMPLATE = SpringContextUtil.getBean("redisTemplate", RedisTemplate.class);

    /**
     * 设置有效时间
     *
     * @param key     键
     * @param seconds 时间(秒)
     */
    public static void setExpire(String key, long seconds) {
        // The wrappers in this class only call this with expire > 0.
        REDIS_TEMPLATE.expire(key, seconds, TimeUnit.SECONDS);
    }

    /**
     * 获取有效时间
     *
     * @param key 键
     * @return 时间(秒)
     */
    public static Long getExpire(String key) {
        return REDIS_TEMPLATE.getExpire(key, TimeUnit.SECONDS);
    }

    /**
     * 判断key是否存在
     *
     * @param key 键
     * @return true 存在 false不存在
     */
    public static Boolean has(String key) {
        return REDIS_TEMPLATE.hasKey(key);
    }

    /**
     * 删除缓存
     *
     * @param key 可以列表参数
     */
    public static void delete(String... key) {
        // A null or empty argument list makes the call a no-op.
        if (key != null && key.length > 0) {
            REDIS_TEMPLATE.delete(Arrays.asList(key));
        }
    }

    /**
     * 删除缓存
     *
     * @param collection 集合
     */
    public static void delete(Collection<String> collection) {
        if (collection != null && collection.size() > 0) {
            REDIS_TEMPLATE.delete(collection);
        }
    }

    /**
     * 普通缓存获取
     *
     * @param key 键
     * @return 值
     */
    public static Object get(String key) {
        // A null key returns null without a round trip, and the typed getters below inherit this.
        return key == null ? null : REDIS_TEMPLATE.opsForValue().get(key);
    }
    /**
     * 普通缓存获取
     * @param key 键
     * @return 值
     */
    public static String getString(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        return value.toString();
    }
    /**
     * 普通缓存获取
     * @param key 键
     * @return 值
     */
    public static Integer getInteger(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        // The stored value is parsed from its text form. A stored 5 gives "5" and then 5. A
        // non-integer text such as "5.0" throws NumberFormatException.
        return Integer.valueOf(value.toString());
    }
    /**
     * 普通缓存获取
     * @param key 键
     * @return 值
     */
    public static Long getLong(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        // Same parsing as getInteger, so text outside the long range also throws
        // NumberFormatException.
        return Long.valueOf(value.toString());
    }
    /**
     * 普通缓存获取
     * @param key 键
     * @return 值
     */
    public static Float getFloat(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        return Float.valueOf(value.toString());
    }
    /**
     * 普通缓存获取
     * @param key 键
     * @return 值
     */
    public static Double getDouble(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        return Double.valueOf(value.toString());
    }

    /**
     * 普通缓存放入
     *
     * @param key   键
     * @param value 值
     */
    public static void set(String key, Object value) {
        REDIS_TEMPLATE.opsForValue().set(key, value);
    }

    /**
     * 普通缓存放入并设置时间
     *
     * @param key         键
     * @param value       值
     * @param expire 时间(秒) time要大于0 如果time小于等于0 将设置无限期
     */
    public static void set(String key, Object value, long expire) {
        // A plain SET also drops any TTL the key already had. So expire <= 0 leaves the key
        // without expiry, not with its old expiry.
        if (expire > 0) {
            REDIS_TEMPLATE.opsForValue().set(key, value, expire, TimeUnit.SECONDS);
        } else {
            set(key, value);
        }
    }

    /**
     * 递增
     *
     * @param key   键
     * @return 增值后的值
     */
    public static Long increment(String key) {
    	// A missing key is treated as 0, so the first call returns 1.
    	return REDIS_TEMPLATE.opsForValue().increment(key);
    }
    
    /**
     * 递增
     *
     * @param key   键
     * @param delta 要增加几(大于0)
     * @return 增值后的值
     */
    public static Long increment(String key, long delta) {
        // Only negative values are rejected. A delta of 0 passes and returns the current value,
        // and a missing key is created as 0.
        if (delta < 0) {
            throw new RuntimeException("递增因子必须大于0");
        }
        return REDIS_TEMPLATE.opsForValue().increment(key, delta);
    }

    /**
     * 递增
     *
     * @param key   键
     * @param delta 要增加几(大于0)
     * @return 增值后的值
     */
    public static Double increment(String key, double delta) {
        if (delta < 0) {
            throw new RuntimeException("递增因子必须大于0");
        }
        return REDIS_TEMPLATE.opsForValue().increment(key, delta);
    }


    /**
     * 递减
     *
     * @param key   键
     * @return 减值后的值
     */
    public static Long decrement(String key) {
    	return REDIS_TEMPLATE.opsForValue().decrement(key);
    }
    
    
    /**
     * 递减
     *
     * @param key   键
     * @param delta 要减少几(大于0)
     * @return 减值后的值
     */
    public static Long decrement(String key, long delta) {
        if (delta < 0) {
            throw new RuntimeException("递减因子必须大于0");
        }
        return REDIS_TEMPLATE.opsForValue().decrement(key, delta);
    }
    
    /**
     * 递减
     *
     * @param key   键
     * @param delta 要减少几(大于0)
     * @return 减值后的值
     */
    public static Double decrement(String key, double delta) {
        if (delta < 0) {
            throw new RuntimeException("递减因子必须大于0");
        }
        // The double overload subtracts by adding -delta. For example, delta 2.5 on a stored 10
        // gives 7.5.
        return REDIS_TEMPLATE.opsForValue().increment(key, -delta);
    }
    
    // ================================Map=================================
    /**
     * HashGet
     * @param key 键 不能为null
     * @param item 项 不能为null
     * @return 值
     */
    public static Object getHash(String key, String item) {
        return REDIS_TEMPLATE.opsForHash().get(key, item);
    }

    /**
     * 获取hashKey对应的所有键值
     *
     * @param key 键
     * @return 对应的多个键值
     */
    public static Map<Object, Object> getHashItem(String key) {
        return REDIS_TEMPLATE.opsForHash().entries(key);
    }

    /**
     * HashSet
     *
     * @param key 键
     * @param map 对应多个键值
     */
    public static void setHash(String key, Map<String, Object> map) {
    	REDIS_TEMPLATE.opsForHash().putAll(key, map);
    }

    /**
     * HashSet 并设置时间
     *
     * @param key  键
     * @param map  对应多个键值
     * @param expire 时间(秒)
     */
    public static void setHash(String key, Map<String, Object> map, long expire) {
    	// The write must come first, because EXPIRE on a key that does not exist yet has no
    	// effect. The two calls are separate, so the key briefly exists without the new TTL. With
    	// expire <= 0, any earlier TTL on the hash is kept.
    	setHash(key, map);
        if (expire > 0) {
        	setExpire(key, expire);
        }
    }

    /**
     * 向一张hash表中放入数据,如果不存在将创建
     *
     * @param key   键
     * @param item  项
     * @param value 值
     */
    public static void setHashValue(String key, String item, Object value) {
    	REDIS_TEMPLATE.opsForHash().put(key, item, value);
    }
    
    /**
     * 向一张hash表中放入数据,如果不存在将创建
     *
     * @param key   键
     * @param item  项
     * @param value 值
     * @param expire 时间(秒) 注意:如果已存在的hash表有时间,这里将会替换原有的时间
     */
    public static void setHashValue(String key, String item, Object value, long expire) {
    	// The TTL covers the whole hash, not just this item, and it resets the countdown of every
    	// other item.
    	setHashValue(key, item, value);
        if (expire > 0) {
        	setExpire(key, expire);
        }
    }

    /**
     * 删除hash表中的值
     *
     * @param key  键 不能为null
     * @param item 项 可以多个 不能为null
     */
    public static void deleteHashItem(String key, Object... item) {
    	REDIS_TEMPLATE.opsForHash().delete(key, item);
    }

    /**
     * 判断hash表中是否有该项的值
     *
     * @param key  键 不能为null
     * @param item 项 不能为null
     * @return true 存在 false不存在
     */
    public static Boolean hasHashItem(String key, String item) {
        return REDIS_TEMPLATE.opsForHash().hasKey(key, item);
    }

    /**
     * hash递增 如果不存在,就会创建一个 并把新增后的值返回
     *
     * @param key  键
     * @param item 项
     * @param by   要增加几(大于0)
     * @return 增值后的值
     */
    public static Long incrementHash(String key, String item, long by) {
        if (by < 0) {
            throw new RuntimeException("递减因子必须大于0");
        }
        return REDIS_TEMPLATE.opsForHash().increment(key, item, by);
    }

    /**
     * hash递增 如果不存在,就会创建一个 并把新增后的值返回
     *
     * @param key  键
     * @param item 项
     * @param by   要增加几(大于0)
     * @return 增值后的值
     */
    public static Double incrementHash(String key, String item, double by) {
        if (by < 0) {
            throw new RuntimeException("递减因子必须大于0");
        }
        return REDIS_TEMPLATE.opsForHash().increment(key, item, by);
    }

    /**
     * hash递减
     *
     * @param key  键
     * @param item 项
     * @param by   要减少记(大于0)
     * @return 减值后的值
     */
    public static Long decrementHash(String key, String item, long by) {
        // The amount is negated here, so by 3 on a stored 10 leaves 7. A missing item starts from
        // 0 and becomes -3.
        return REDIS_TEMPLATE.opsForHash().increment(key, item, -by);
    }

    /**
     * hash递减
     *
     * @param key  键
     * @param item 项
     * @param by   要减少记(大于0)
     * @return 减值后的值
     */
    public static Double decrementHash(String key, String item, double by) {
        // Same negation as the long form: by 0.5 on 2 gives 1.5.
        return REDIS_TEMPLATE.opsForHash().increment(key, item, -by);
    }

    // ==================================Set================================
    /**
     * 根据key获取Set中的所有值
     *
     * @param key 键
     * @return 值
     */
    public static Set<?> getSet(String key) {
        return REDIS_TEMPLATE.opsForSet().members(key);
    }

    /**
     * 根据value从一个set中查询,是否存在
     *
     * @param key   键
     * @param value 值
     * @return true 存在 false不存在
     */
    public static Boolean hasSetKey(String key, Object value) {
        return REDIS_TEMPLATE.opsForSet().isMember(key, value);
    }

    /**
     * 将数据放入set缓存
     *
     * @param key    键
     * @param values 值 可以是多个
     */
    public static void setSet(String key, Object... values) {
        // Values already present are ignored, so duplicates do not grow the set.
        REDIS_TEMPLATE.opsForSet().add(key, values);
    }

    /**
     * 将set数据放入缓存
     *
     * @param key    键
     * @param expire 时间(秒)
     * @param values 值 可以是多个
     */
    public static void setSet(String key, long expire, Object... values) {
    	// Values are added before the TTL is applied, because EXPIRE on an absent key does
    	// nothing. With expire <= 0, an existing TTL is kept.
    	setSet(key, values);
        if (expire > 0) {
        	setExpire(key, expire);
        }
    }

    /**
     * 获取set缓存的长度
     *
     * @param key 键
     * @return 个数
     */
    public static Long getSetSize(String key) {
        return REDIS_TEMPLATE.opsForSet().size(key);
    }

    /**
     * 移除值为value的
     *
     * @param key    键
     * @param values 值 可以是多个
     */
    public static void removeSetValue(String key, Object... values) {
        REDIS_TEMPLATE.opsForSet().remove(key, values);
    }
    
    // ===============================list=================================
    /**
     * 获取list缓存的内容
     *
     * @param key   键
     * @param start 开始
     * @param end   结束  0 到 -1代表所有值
     * @return 值
     */
    public static List<?> getList(String key, long start, long end) {
        // Both ends are inclusive, so 0 to 2 returns three elements and 0 to -1 returns the whole
        // list.
        return REDIS_TEMPLATE.opsForList().range(key, start, end);
    }

    /**
     * 获取list缓存的长度
     *
     * @param key 键 不能为null
     * @return 个数
     */
    public static Long getListSize(String key) {
        return REDIS_TEMPLATE.opsForList().size(key);
    }

    /**
     * 通过索引 获取list中的值
     *
     * @param key   键 不能为null
     * @param index 索引  index>=0时， 0 表头，1 第二个元素，依次类推；index<0时，-1，表尾，-2倒数第二个元素，依次类推
     * @return 值
     */
    public static Object getListIndex(String key, long index) {
        return REDIS_TEMPLATE.opsForList().index(key, index);
    }

    /**
     * 将列表放入缓存
     *
     * @param key   键
     * @param value 值
     */
    public static void pushList(String key, Object value) {
        // Appends at the tail, so index 0 stays the oldest entry.
        REDIS_TEMPLATE.opsForList().rightPush(key, value);
    }

    /**
     * 将列表放入缓存
     *
     * @param key    键
     * @param value  值
     * @param expire 时间(秒)
     */
    public static void pushList(String key, Object value, long expire) {
    	// Each push with a positive expire restarts the countdown for the whole list.
    	pushList(key, value);
        if (expire > 0) {
        	setExpire(key, expire);
        }
    }

    /**
     * 将list放入缓存
     *
     * @param key   键
     * @param value 值
     */
    public static void pushList(String key, List<?> value) {
    	// Each element becomes its own list entry rather than the list being stored as one value.
    	// A null list throws before Redis is contacted.
    	REDIS_TEMPLATE.opsForList().rightPushAll(key, value.toArray());
    }

    /**
     * 将list放入缓存
     *
     * @param key    键
     * @param list  集合
     * @param expire 时间(秒)
     */
    public static void pushList(String key, List<?> list, long expire) {
    	pushList(key, list);
        if (expire > 0) {
        	setExpire(key, expire);
        }
    }

    /**
     * 根据索引修改list中的某条数据
     *
     * @param key   键
     * @param index 索引
     * @param value 值 需要修改的值
     */
    public static void setListIndex(String key, long index, Object value) {
    	// The index must already exist in the list. Redis rejects an out-of-range index instead of
    	// growing the list.
    	REDIS_TEMPLATE.opsForList().set(key, index, value);
    }

}
