/*
 * Exercises the location services against the stub server: campuses, buildings filtered by campus,
 * rooms paged through ListRequest offsets, room settings and device configurations, and assignable
 * devices. Settings that the SDK only reads are written first through raw PUTs in roomWith.
 * RoomConfigurationService is then checked by reading those values back. All tests share one
 * server, so exact counts use parent ids that no other test uses.
 */
package com.pelrifen.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pelrifen.sdk.StubServerTest;
import com.pelrifen.sdk.model.objects.Building;
import com.pelrifen.sdk.model.objects.Campus;
import com.pelrifen.sdk.model.objects.Device;
import com.pelrifen.sdk.model.objects.Room;
import com.pelrifen.sdk.model.objects.RoomConfig.DeviceConfig;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.util.Echo360Exception;

import java.util.Arrays;

import org.junit.Test;

public class LocationServicesTest extends StubServerTest {

    @Test
    public void campuses() throws Exception {
        CampusService service = new CampusService(api);
        Campus campus = new Campus();
        campus.name = "North";
        Campus created = service.create(campus);
        assertEquals("North", service.get(created.id).name);
        assertTrue(service.list(100, null).data.stream().anyMatch(c -> c.id.equals(created.id)));

        created.name = "North Campus";
        assertEquals("North Campus", service.update(created).name);
        assertTrue(service.delete(created.id));
        // After delete, get of the same id throws.
        assertThrows(Echo360Exception.class, () -> service.get(created.id));
    }

    @Test
    public void buildingsOfACampus() throws Exception {
        BuildingService service = new BuildingService(api);
        Building building = new Building();
        building.campusId = "campus-b";
        building.name = "Library";
        building.externalId = "LIB";
        Building created = service.create(building);
        assertEquals("campus-b", service.get(created.id).campusId);
        assertEquals(created.id, service.list("campus-b", 10, null).data.get(0).id);
        // An unknown campus gives an empty page rather than an error.
        assertEquals(0, service.list("campus-none", 10, null).data.size());
        assertTrue(service.list(100, null).data.stream().anyMatch(b -> b.id.equals(created.id)));

        Building byExternalId = new Building();
        byExternalId.externalId = "LIB";
        byExternalId.name = "Main Library";
        // As with organizations, an update with only externalId set changes the existing building
        // and returns its id.
        assertEquals(created.id, service.update(byExternalId).id);
        assertEquals("Main Library", service.get(created.id).name);
        assertTrue(service.delete(created.id));
        assertEquals(0, service.list("campus-b", 10, null).data.size());
    }

    @Test
    public void roomsOfABuildingArePaged() throws Exception {
        RoomService service = new RoomService(api);
        Room first = service.create(new Room("building-r", "R1"));
        service.create(new Room("building-r", "R2"));
        service.create(new Room("building-r", "R3", "device-1"));

        // With limit 2 and three rooms, the first page holds R1 and R2 in creation order and
        // has_more is true. page.offset() gives the value to pass to the next call.
        ListRequest<Room> page = service.list("building-r", 2, null);
        assertEquals(Arrays.asList("R1", "R2"), Arrays.asList(page.data.get(0).name, page.data.get(1).name));
        assertTrue(page.has_more);
        page = service.list("building-r", 2, page.offset());
        assertEquals("R3", page.data.get(0).name);
        assertEquals("device-1", page.data.get(0).deviceId);
        assertFalse(page.has_more);
        // On the last page, where has_more is false, offset() returns an empty string.
        assertEquals("", page.offset());
        // This is >= 3 because the unfiltered list also holds rooms from other tests.
        assertTrue(service.list(100, null).data.size() >= 3);

        first.name = "R1 Lecture Hall";
        assertEquals("R1 Lecture Hall", service.update(first).name);
        assertEquals("R1 Lecture Hall", service.get(first.id).name);
        assertTrue(service.delete(first.id));
        // Two of the three building-r rooms remain after deleting the first.
        assertEquals(2, service.list("building-r", 10, null).data.size());
    }

    /** Creates a room and sets each of its sub-paths, given in pairs of sub-path and JSON, through the API. */
    private static String roomWith(String name, String... subPathsAndSettings) throws Echo360Exception {
        String room = new RoomService(api).create(new Room("building-c", name)).id;
        // The arguments must come in pairs: i is a sub-path and i + 1 its JSON. An odd count makes
        // subPathsAndSettings[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < subPathsAndSettings.length; i += 2) {
            send("PUT", "/public/api/v1/rooms/" + room + "/" + subPathsAndSettings[i], subPathsAndSettings[i + 1]);
        }
        // The id of the new room is returned, and the reader methods are called with it.
        return room;
    }

    @Test
    public void roomConfiguration() throws Exception {
        // Each sub-path is put under /public/api/v1/rooms/{room}/, and each getter below reads one
        // of them back.
        String room = roomWith("Studio",
                "network", "{\"networkType\":\"Static\",\"ipAddress\":\"10.1.2.3\"}",
                "outbound-proxy", "{\"host\":\"proxy.example.edu\",\"port\":3128}",
                "device-access", "{\"protocol\":\"ssh\",\"port\":22}",
                "local-user/generic", "{\"username\":\"operator\",\"password\":\"op-pass\"}",
                "local-user/admin", "{\"username\":\"admin\",\"password\":\"admin-pass\"}");

        RoomConfigurationService service = new RoomConfigurationService(api);
        assertEquals("10.1.2.3", service.getNetworkConfig(room).ipAddress);
        assertEquals(Integer.valueOf(3128), service.getOutboundProxyConfig(room).port);
        assertEquals("ssh", service.getDeviceAccessConfig(room).protocol);
        assertEquals("operator", service.getLocalUserCredentials(room).username);
        // The local-user/admin value is read by getAdminUserCredentials, and local-user/generic by
        // getLocalUserCredentials.
        assertEquals("admin-pass", service.getAdminUserCredentials(room).password);

        String bare = roomWith("Empty");
        // A room with nothing written fails with error type NOT_FOUND. ApiRequest labels failed
        // responses SERVER_ERROR, so this type is set outside ApiRequest.
        assertEquals("NOT_FOUND", assertThrows(Echo360Exception.class, () -> service.getOutboundProxyConfig(bare)).getErrorType());
    }

    @Test
    public void deviceConfigurationsReadOnlyTheConfiguredDevices() throws Exception {
        // Only software1 and hardware3 settings are written. The assertions show that software1
        // fills the ccap fields and hardware3 the pod fields, so the schd and pro fields of
        // DeviceConfig must stay null.
        String room = roomWith("Pod room",
                "software1/inputs", "{\"videoName\":\"Camera\",\"videoEnabled\":true}",
                "hardware3/inputs", "{\"audioInput\":\"balanced\",\"audioAnalogGain\":12}",
                "hardware3/one-touch", "{\"deviceType\":\"pod\",\"quality\":\"High\"}",
                "hardware3/front-panel", "true");

        DeviceConfig config = new RoomConfigurationService(api).getDeviceConfigurations(room);
        assertEquals("Camera", config.ccapInputConfig.videoName);
        assertEquals(Integer.valueOf(12), config.podInputConfig.audioAnalogGain);
        assertEquals("High", config.podOneTouchDetails.quality);
        // The bare JSON body "true" written to hardware3/front-panel comes back as
        // podFrontPanelStatus.
        assertTrue(config.podFrontPanelStatus);
        assertNull(config.schdInputConfig);
        assertNull(config.proInputConfig);
        assertNull(config.proOneTouchDetails);
        assertNull(config.proFrontPanelStatus);
    }

    @Test
    public void assignableDevices() throws Exception {
        // The device is added through a raw POST with send. The exact count of 1 holds only while
        // no other test in the class adds assignable devices.
        send("POST", "/public/api/v1/devices/assignable", "{\"id\":\"device-9\",\"name\":\"Pod 9\"}");
        Device[] devices = new DeviceService(api).list();
        assertEquals(1, devices.length);
        assertEquals("device-9", devices[0].id);
        assertEquals("Pod 9", devices[0].name);
    }
}
