/*
 * Starts the Spring application and caches one key with the value and lifetime given on the
 * command line. It then prints the value and the remaining seconds, and closes the context.
 */
package ink.huaxun;

import ink.huaxun.redis.util.RedisUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

@SpringBootApplication
public class Application {

    /**
     * 示例: 缓存 键 值 时间(秒), 再打印值与剩余时间
     *
     * @param args 键 值 时间(秒)
     */
    public static void main(String[] args) {
        ConfigurableApplicationContext context = SpringApplication.run(Application.class, args);
        // Needs three arguments, and the third must parse as a long, or the call fails before
        // anything is cached.
        RedisUtil.set(args[0], args[1], Long.parseLong(args[2]));
        System.out.println(args[0] + " = " + RedisUtil.getString(args[0]) + ", " + RedisUtil.getExpire(args[0]) + "s");
        context.close();
    }

}
