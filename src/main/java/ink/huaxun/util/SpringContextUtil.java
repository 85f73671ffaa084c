/*
 * Keeps the Spring context in a static field once Spring creates this component, so static code
 * can look up beans by name and type.
 */
package ink.huaxun.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringContextUtil implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    /**
     * 保存Spring上下文
     *
     * @param context 上下文
     */
    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * 根据名称和类型获取bean
     *
     * @param name  名称
     * @param clazz 类型
     * @return bean
     */
    public static <T> T getBean(String name, Class<T> clazz) {
        // Works only after Spring has set the context.
        return applicationContext.getBean(name, clazz);
    }

}
