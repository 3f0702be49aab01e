/*
 * Checks how ResultUtils turns a JSON envelope of error, msg and data into a Result. Object data
 * becomes a UserBean with decoded fields, and list data becomes one bean per element. Bodies that
 * do not fit the expected shape give null instead of a Result.
 */
package com.dravomex.ipet.net;

import com.dravomex.ipet.bean.Result;
import com.dravomex.ipet.bean.UserBean;
import com.dravomex.ipet.net.utils.ResultUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The envelope rules the screens rely on when they parse the backend's answers. */
@RunWith(RobolectricTestRunner.class)
public class ResultUtilsTest {

    @Test
    public void objectDataIsUrlDecodedIntoTheBean() {
        // The name is percent-encoded UTF-8, so the assert on the name requires the parser to
        // URL-decode string fields before it fills the bean.
        Result r = ResultUtils.getResultFromJson(
                "{\"error\":0,\"msg\":\"ok\",\"data\":{\"phone\":\"13800000000\",\"name\":\"%E5%B0%8F%E7%8C%AB\"}}", UserBean.class);
        UserBean bean = (UserBean) r.getData();
        assertEquals(0, r.getError());
        assertEquals("13800000000", bean.getPhone());
        assertEquals("小猫", bean.getName());
    }

    @Test
    public void shortBodyEmptyDataAndErrors() {
        // A body without the error field gives null rather than a Result with default values.
        assertNull(ResultUtils.getResultFromJson("{}", UserBean.class));
        Result empty = ResultUtils.getResultFromJson("{\"error\":1,\"msg\":\"密码错误\",\"data\":\"\"}", UserBean.class);
        assertEquals(1, empty.getError());
        assertEquals("密码错误", empty.getMsg());
        // An empty-string data is kept as a string and not turned into a bean, so callers must
        // check getError before they cast getData.
        assertEquals("", empty.getData());
        // An array where an object is expected gives null.
        assertNull(ResultUtils.getResultFromJson("{\"error\":0,\"data\":[1]}", UserBean.class));
    }

    @Test
    public void listDataGivesOneBeanPerObject() {
        Result r = ResultUtils.getListResultFromJson("{\"error\":0,\"data\":[{\"phone\":\"1\"},{\"phone\":\"2\"}]}", UserBean.class);
        List<UserBean> list = (List<UserBean>) r.getData();
        assertEquals(2, list.size());
        assertEquals("2", list.get(1).getPhone());
        // One element that is not an object makes the whole list parse return null rather than a
        // partial list.
        assertNull(ResultUtils.getListResultFromJson("{\"error\":0,\"data\":[{\"phone\":\"1\"},2]}", UserBean.class));
        Result none = ResultUtils.getListResultFromJson("{\"error\":1,\"msg\":\"暂无数据\",\"data\":null}", UserBean.class);
        assertEquals(1, none.getError());
        assertEquals("暂无数据", none.getMsg());
        // Null data on the list path becomes an empty list, so callers can cast and iterate
        // without a null check.
        assertEquals(0, ((List<UserBean>) none.getData()).size());
    }
}
