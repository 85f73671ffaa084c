/*
 * Defines a RedisTemplate bean named redisTemplate that writes keys as plain strings and values as
 * JSON. Because it uses that name, Spring Boot does not create its own default template of the
 * same name.
 */
package ink.huaxun.redis.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

@Configuration
public class RedisConfig {

    /**
     * 键以字符串存储, 值以JSON存储
     *
     * @param factory 连接工厂
     * @return redisTemplate
     */
    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory factory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        // One JSON serializer instance serves both plain values and hash values, so both are
        // written and read back the same way.
        GenericJackson2JsonRedisSerializer json = new GenericJackson2JsonRedisSerializer();
        template.setConnectionFactory(factory);
        // Plain keys and hash field names are stored as readable strings rather than as
        // Java-serialized bytes.
        template.setKeySerializer(new StringRedisSerializer());
        template.setHashKeySerializer(new StringRedisSerializer());
        template.setValueSerializer(json);
        template.setHashValueSerializer(json);
        return template;
    }

}
