/*
 * Creates a campus, a building on it and two rooms in the building, then lists the building's rooms
 * one a call, paging with ListRequest.offset().
 *
 * java -cp sdk/target/echo360-sdk-1.0.0.jar examples/Example.java http://127.0.0.1:8360 client-id client-secret
 */
import com.pelrifen.sdk.Echo360Api;
import com.pelrifen.sdk.model.objects.Building;
import com.pelrifen.sdk.model.objects.Campus;
import com.pelrifen.sdk.model.objects.Room;
import com.pelrifen.sdk.model.objects.Token;
import com.pelrifen.sdk.model.requests.ListRequest;
import com.pelrifen.sdk.services.BuildingService;
import com.pelrifen.sdk.services.CampusService;
import com.pelrifen.sdk.services.RoomService;
import com.pelrifen.sdk.util.Echo360Exception;

public class Example {
    public static void main(String[] args) throws Echo360Exception {
        // Arguments are host URL, client id and client secret, in that order; fewer than three
        // throws ArrayIndexOutOfBoundsException.
        Echo360Api api = new Echo360Api(args[0], new Token(args[1], args[2]));

        Campus campus = new Campus();
        campus.name = "North Campus";
        campus = new CampusService(api).create(campus);

        Building building = new Building();
        building.campusId = campus.id;
        building.name = "Science Hall";
        building = new BuildingService(api).create(building);

        RoomService roomService = new RoomService(api);
        roomService.create(new Room(building.id, "Room 101"));
        roomService.create(new Room(building.id, "Room 102"));

        // A limit of 1 gives one room per page, and a null offset starts at the first room.
        ListRequest<Room> page = roomService.list(building.id, 1, null);
        System.out.println(page.data.get(0));
        // The offset of the first page makes this call return the other room.
        page = roomService.list(building.id, 1, page.offset());
        System.out.println(page.data.get(0));
    }
}
