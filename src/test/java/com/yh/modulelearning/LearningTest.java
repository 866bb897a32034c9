/*
 * Robolectric tests of the learning screens against the server held by AppTestCase: the category
 * grid, the paged course list, a course's detail with collecting, and the page-by-page teaching
 * file with its saved progress, image zoom and stored answers. A screen is reached either directly
 * with Robolectric.buildActivity or through open(), which routes with ARouter and then builds
 * whatever activity the route started. next() feeds open() and also the checks on where a tap
 * leads. page() and child() find views inside the teaching file's pager. Saved progress,
 * collections and answers are checked in the server's state lists.
 */
package com.yh.modulelearning;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.extra.AppTestCase;
import com.yh.modulelearning.activity.CurriculumTableActivity;
import com.yh.modulelearning.activity.PlantformCourseActivity;
import com.yh.modulelearning.activity.TeachFileActivity;
import com.yh.modulelearning.dialog.PhotoViewDialog;
import com.yh.modulelearning.fragment.TeachFileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LearningTest extends AppTestCase {

    /**
     * Robolectric removes each intent it hands back here, so successive calls walk the started
     * activities in order, and a call with none left returns null.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens a path the way the home tile and the links do, and starts the screen it names. */
    private static ActivityController<? extends Activity> open(String path, String key, String value) throws Exception {
        // Under Robolectric the navigation only records a start, so the fired intent is read back
        // and used to build and drive the real activity.
        ARouter.getInstance().build(path).withString(key, value).navigation();
        Intent intent = next();
        // The class comes from the intent's component name, so the test follows whatever class the
        // route resolves to. setup() takes the activity through create, start and resume before
        // idle() runs.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle();
        return c;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null when none does. Buttons and radio buttons extend TextView, so they match too.
     */
    private static View child(View parent, String text) {
        if (parent instanceof TextView && text.equals(((TextView) parent).getText().toString())) {
            return parent;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so a leaf that did
        // not match yields null.
        for (int i = 0; parent instanceof ViewGroup && i < ((ViewGroup) parent).getChildCount(); i++) {
            View v = child(((ViewGroup) parent).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The view of the page the pager shows. */
    private static View page(Activity activity) {
        // ViewPager keeps neighbouring pages' fragments attached as well, so the fragment is
        // picked by its "position" argument matching the current item. The method returns null if
        // none matches.
        int current = ((ViewPager) activity.findViewById(R.id.vp_teach_file)).getCurrentItem();
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            // Every TeachFileFragment is expected to carry arguments with "position". For any
            // other fragment the instanceof check short-circuits first.
            if (f instanceof TeachFileFragment && f.getArguments().getInt("position") == current) {
                return f.getView();
            }
        }
        return null;
    }

    private Map<String, Object> record() {
        // Reads the first row of the server's learning_records list, which the progress test
        // compares after each page turn.
        return server.state.list("learning_records").get(0);
    }

    @Test
    public void categoriesOpenTheirCourses() throws Exception {
        Activity activity = open("/learning/CourseClassificationActivity", "", "").get();
        RecyclerView rv = activity.findViewById(R.id.rv_course);
        // Three categories are expected. Tapping the one named 企业管理 must start the course table
        // with id 2 and that name as extras.
        assertEquals(3, rv.getAdapter().getItemCount());
        child(rv, "企业管理").performClick();
        Intent intent = next();
        assertEquals(CurriculumTableActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("企业管理", intent.getStringExtra("name"));
    }

    @Test
    public void coursesPageAndOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurriculumTableActivity.class).putExtra("name", "安全生产").putExtra("id", "1");
        Activity activity = Robolectric.buildActivity(CurriculumTableActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_course_list);
        // The first request fills 20 rows. Scrolling 100000 px down reaches the end and asks for
        // the next page; after idle() its 5 rows make 25.
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        // Tapping the first row sends teachingGatherId 1 to the next screen.
        assertEquals("1", next().getStringExtra("teachingGatherId"));
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(25, rv.getAdapter().getItemCount());

        // Reusing the intent with category 3, whose list comes back empty, must show the no-data
        // view.
        intent.putExtra("id", "3");
        activity = Robolectric.buildActivity(CurriculumTableActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_fragment_individual_no_data).getVisibility());
    }

    @Test
    public void coursePagingGoesOnAfterNoNetworkAFailedPageAndANullPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurriculumTableActivity.class).putExtra("name", "安全生产").putExtra("id", "1");
        RecyclerView rv = Robolectric.buildActivity(CurriculumTableActivity.class, intent).setup().get().findViewById(R.id.rv_course_list);
        // The helper is inherited from AppTestCase. The 25 rows checked after it equal a clean run
        // of 20 plus 5.
        pageAfterNoNetworkAndAFailure(rv, "listPlatformGatherNX.json");
        assertEquals(25, rv.getAdapter().getItemCount());
        // With the endpoint answering StubServer.ok(), a further scroll to the end must leave the
        // 25 rows as they are.
        server.replies.put("listPlatformGatherNX.json", StubServer.ok());
        scrollToEndAgain(rv);
        assertEquals(25, rv.getAdapter().getItemCount());
    }

    @Test
    public void courseShowsCollectsAndOpensFile() throws Exception {
        login("13800000001", "123456");
        Activity activity = open("/learning/PlantformCourseActivity", "teachingGatherId", "1").get();
        assertEquals("安全生产课程 1", ((TextView) activity.findViewById(R.id.tv_course_name)).getText().toString());
        TextView collection = activity.findViewById(R.id.tv_collection);
        assertEquals("收藏", collection.getText().toString());
        // Tapping 收藏 flips the label to 已收藏 and adds a learning_collections row for course 1.
        collection.performClick();
        assertEquals("已收藏", collection.getText().toString());
        assertEquals("1", server.state.list("learning_collections").get(0).get("teachingGatherId"));
        ListView lv = activity.findViewById(R.id.lv_teaching_ref);
        assertEquals(2, lv.getAdapter().getCount());
        // Position 1 is the second of the two teaching files, so teachingRefId 2 goes to
        // TeachFileActivity.
        lv.performItemClick(null, 1, 1);
        Intent intent = next();
        assertEquals(TeachFileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("teachingRefId"));
    }

    @Test
    public void fileTurnsPagesSavesAndResumes() throws Exception {
        login("13800000001", "123456");
        ActivityController<? extends Activity> c = open("/learning/TeachFileActivity", "teachingRefId", "1");
        // Tapping the right arrow on the shown page moves to page 2. The server records this as
        // currentPageNo "2", counting from one.
        page(c.get()).findViewById(R.id.ll_right).performClick();
        idle();
        assertEquals("2", record().get("currentPageNo"));
        // The screen is taken through pause, stop and destroy so that it has ended before the file
        // is opened again.
        c.pause().stop().destroy();

        Activity activity = open("/learning/TeachFileActivity", "teachingRefId", "1").get();
        // Reopening shows a dialog. Its btn_back leaves the pager on index 1, which is the saved
        // page 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back).performClick();
        idle();
        ViewPager vp = activity.findViewById(R.id.vp_teach_file);
        assertEquals(1, vp.getCurrentItem());
        page(activity).findViewById(R.id.ll_right).performClick();
        idle();
        // Two more right taps go to page 3 and then past it. The record then holds page 3 and
        // learningStatus "2", and the screen finishes, so the file has three pages.
        page(activity).findViewById(R.id.ll_right).performClick();
        assertEquals("3", record().get("currentPageNo"));
        assertEquals("2", record().get("learningStatus"));
        assertTrue(activity.isFinishing());

        // Opening and closing the finished file without turning a page must keep learningStatus at
        // "2".
        open("/learning/TeachFileActivity", "teachingRefId", "1").pause().stop().destroy();
        assertEquals("2", record().get("learningStatus"));
    }

    @Test
    public void pageZoomsImageAndKeepsAnswers() throws Exception {
        login("13800000001", "123456");
        ActivityController<? extends Activity> c = open("/learning/TeachFileActivity", "teachingRefId", "1");
        View page = page(c.get());
        // Tapping the page image must open a PhotoViewDialog that is showing.
        page.findViewById(R.id.iv_teach_file).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoViewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Choosing option A in the page's question list saves itemAnswer "A" in learning_answers.
        RadioButton a = (RadioButton) child(page.findViewById(R.id.rv_question), "A. 安全帽");
        a.performClick();
        assertEquals("A", server.state.list("learning_answers").get(0).get("itemAnswer"));
        c.pause().stop().destroy();

        // On a fresh open the same radio button is found checked, so the answer is loaded back
        // from the server.
        page = page(open("/learning/TeachFileActivity", "teachingRefId", "1").get());
        assertTrue(((RadioButton) child(page.findViewById(R.id.rv_question), "A. 安全帽")).isChecked());
    }
}
